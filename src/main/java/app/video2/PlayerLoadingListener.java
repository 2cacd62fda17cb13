/*
 * Records when the preview player starts and stops loading. A begin logs a PlaybackEvent and an
 * end logs an ActivityEvent, each with the milliseconds since activity.startTime and the video
 * URL.
 */
package app.video2;

import com.aliyun.player.IPlayer;
import com.galnovo.video.activity.VideoPublishActivity;

import app.event2.ActivityEvent;
import app.event2.PlaybackEvent;
import app.report.EventTracker;

public class PlayerLoadingListener implements IPlayer.OnLoadingStatusListener {

    public final VideoPublishActivity activity;

    public PlayerLoadingListener(VideoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingBegin() {
        EventTracker.recordEvent(new PlaybackEvent
                ("01010000000", String.valueOf(System.currentTimeMillis()
                        - activity.startTime), "", activity.videoUrl, 0));
    }

    @Override
    public void onLoadingEnd() {
        EventTracker.recordEvent(new ActivityEvent
                ("01010000000", String.valueOf(System.currentTimeMillis() -
                        activity.startTime), "", activity.videoUrl, 27));
    }

    /**
     * Progress updates are not recorded.
     */
    @Override
    public void onLoadingProgress(int progress, float kbps) {
    }
}
