/*
 * Listens to player info events and reports a playback event only when a loop restarts. The event
 * carries the milliseconds since the feed's timestamp, the current uid and href, and a fixed code;
 * other info codes are ignored.
 */
package app.chat;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;

import app.event2.PlaybackEvent;
import app.report.EventTracker;

public class VideoLoopListener implements IPlayer.OnInfoListener {
    public final DynamicFeed feed;

    @Override
    public void onInfo(InfoBean infoBean) {
        if (infoBean.getCode() == InfoCode.LoopingStart){
            //当前视频循环播放开始
            EventTracker.report(new PlaybackEvent("01010020000",
                    String.valueOf(System.currentTimeMillis() - feed.timestamp),
                    feed.currentUid(),
                    feed.currentHref(),
                    2));
        }
    }

    public VideoLoopListener(DynamicFeed feed) {
        this.feed = feed;
    }
}
