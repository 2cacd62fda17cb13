/*
 * Reports a PlaybackEvent each time the player starts a new loop, with the elapsed time since
 * initialization and the track id; other info codes are ignored and reporting errors are caught
 * and printed.
 */
package app.dynamic.voice2;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.galnovo.dynamic.activity.DynamicPublishActivity;

import app.event2.PlaybackEvent;
import app.report.EventTracker;

public class VideoInfoListener implements IPlayer.OnInfoListener {

    public final ConfigStore player;

    public VideoInfoListener(ConfigStore session) {
        this.player=session;
    }

    @Override
    public void onInfo(InfoBean infoBean) {
        //区分事件
        if(infoBean.getCode() == InfoCode.LoopingStart){
            //开始循环
            try{
                // The elapsed time is measured from player.startTime, which VideoStateListener
                // sets when the player reaches state 1.
                String playerRunTime = String.valueOf((System.currentTimeMillis() - player.startTime));
                String trackId = ((DynamicPublishActivity)player.mContext).trackId != null ? ((DynamicPublishActivity)player.mContext).trackId : "";
                EventTracker.recordEvent(new PlaybackEvent("01010000000",playerRunTime, "" , trackId,2));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
