/*
 * Records a PlaybackEvent for each player error, with the error code's value, extra and message,
 * the video URL, and the milliseconds since activity.startTime.
 */
package app.video2;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.galnovo.video.activity.VideoPublishActivity;

import app.event2.PlaybackEvent;
import app.report.EventTracker;

public class PlayerErrorListener implements IPlayer.OnErrorListener {

    public final VideoPublishActivity activity;

    public PlayerErrorListener(VideoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ErrorInfo error) {
        // startTime is set when PlayerStateListener sees state 1, so an error before that reports
        // time against whatever startTime held.
        EventTracker.recordEvent(new PlaybackEvent
                ("01010000000", "", activity.videoUrl, error.getCode()
                        .getValue(), error.getExtra(), error.getMsg(), String.valueOf
                        (System.currentTimeMillis() - activity.startTime)));
    }

}
