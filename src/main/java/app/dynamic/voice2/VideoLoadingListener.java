/*
 * Reports buffering to the event tracker: a PlaybackEvent when loading begins and an ActivityEvent
 * when it ends, both with the elapsed time since the player was initialized and the publish
 * activity's track id. Progress updates are ignored. Each report is wrapped so that any exception
 * is printed and the player callback returns normally.
 */
package app.dynamic.voice2;

import com.aliyun.player.IPlayer;
import com.galnovo.dynamic.activity.DynamicPublishActivity;

import app.event2.ActivityEvent;
import app.event2.PlaybackEvent;
import app.report.EventTracker;

public class VideoLoadingListener implements IPlayer.OnLoadingStatusListener{
    public final ConfigStore player;

    public VideoLoadingListener(ConfigStore session) {
        this.player=session;
    }

    @Override
    public void onLoadingBegin() {
        try{
            // Same inputs as the loading-end report below; only the event type and its final
            // argument differ.
            String playerRunTime = String.valueOf((System.currentTimeMillis() - player.startTime));
            String trackId = ((DynamicPublishActivity)player.mContext).trackId != null ? ((DynamicPublishActivity)player.mContext).trackId : "";
            EventTracker.recordEvent(new PlaybackEvent("01010000000",playerRunTime, "" , trackId,0));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadingProgress(int i, float v) {

    }

    @Override
    public void onLoadingEnd() {
        try{
            String playerRunTime = String.valueOf((System.currentTimeMillis() - player.startTime));
            // A null trackId becomes an empty string; the context must be a
            // DynamicPublishActivity.
            String trackId = ((DynamicPublishActivity)player.mContext).trackId != null ? ((DynamicPublishActivity)player.mContext).trackId : "";
            EventTracker.recordEvent(new ActivityEvent("01010000000",playerRunTime, "" , trackId,27));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
