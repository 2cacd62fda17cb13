/*
 * Watches player info callbacks and records a PlaybackEvent only when a loop starts. The event
 * carries the milliseconds since activity.startTime and the video URL.
 */
package app.video2;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.galnovo.video.activity.VideoPublishActivity;

import app.event2.PlaybackEvent;
import app.report.EventTracker;

public class PlayerInfoListener implements IPlayer.OnInfoListener {

    public final VideoPublishActivity activity;

    public PlayerInfoListener(VideoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInfo(InfoBean info) {
        // Every other info code is ignored.
        if (info.getCode() == InfoCode.LoopingStart) {
            EventTracker.recordEvent(new PlaybackEvent
                    ("01010000000", String.valueOf(System.currentTimeMillis()
                            - activity.startTime), "", activity.videoUrl, 2));
        }
    }

}
