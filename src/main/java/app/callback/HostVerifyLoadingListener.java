/*
 * Reports buffering timing for the host verification video to EventTracker. Loading start records
 * a PlaybackEvent, and loading end records an ActivityEvent. Each event carries the elapsed time
 * as a string and the video path. Progress updates are ignored.
 */
package app.callback;

import com.aliyun.player.IPlayer;
import com.galnovo.main.activity.HostVerifyActivity;

import app.event2.ActivityEvent;
import app.event2.PlaybackEvent;
import app.report.EventTracker;

/**
 * Both loading callbacks report elapsed milliseconds from the same base, activity.mStartAt,
 * so the two figures can be compared.
 */
public final class HostVerifyLoadingListener implements IPlayer.OnLoadingStatusListener {
    public final HostVerifyActivity activity;

    public HostVerifyLoadingListener(HostVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingBegin() {
        // Wall-clock difference: if mStartAt is 1000 and loading begins at 1450, the string "450"
        // is sent. mStartAt must be set before playback starts for the figure to mean anything.
        long streamRequestMs = System.currentTimeMillis() - activity.mStartAt;
        EventTracker.recordEvent(new PlaybackEvent(
                "01010000000",
                String.valueOf(streamRequestMs),
                "",
                activity.videoPath,
                0
        ));
    }

    @Override
    public void onLoadingProgress(int percent, float kbps) {
        // 无操作
    }

    @Override
    public void onLoadingEnd() {
        // Uses the same code string and path as onLoadingBegin, but an ActivityEvent with 27 as
        // its last argument instead of a PlaybackEvent with 0.
        long videoLoadingMs = System.currentTimeMillis() - activity.mStartAt;
        EventTracker.recordEvent(new ActivityEvent(
                "01010000000",
                String.valueOf(videoLoadingMs),
                "",
                activity.videoPath,
                27
        ));
    }
}
