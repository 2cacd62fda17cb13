/*
 * Reports buffering of the post video player as tracking events. Loading start records a
 * PlaybackEvent and loading end records an ActivityEvent. Each event carries a page code chosen by
 * whether pageType is -1, the milliseconds since the activity's elapsedTime, and the video URL.
 * Progress callbacks are ignored, and any failure while building or recording an event is only
 * printed.
 */
package app.dynamic;

import com.aliyun.player.IPlayer;
import com.galnovo.dynamic.activity.DynamicVideoPlayActivity;

import app.report.EventTracker;
import app.event2.ActivityEvent;
import app.event2.PlaybackEvent;

public class LoadingStatsListener implements IPlayer.OnLoadingStatusListener {
    public final DynamicVideoPlayActivity activity;

    public LoadingStatsListener(DynamicVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingBegin() {
        try {
            // Elapsed time is measured from elapsedTime, which PlayerStateListener sets when the
            // player reaches state 1.
            PlaybackEvent event = new PlaybackEvent(this.activity.pageType == -1 ? "01010020000" : "01010070401", String.valueOf(System.currentTimeMillis() - activity.elapsedTime), "", activity.videoUrl, 0);
            EventTracker.recordEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadingEnd() {
        try {
            ActivityEvent event = new ActivityEvent(this.activity.pageType == -1 ? "01010020000" : "01010070401", String.valueOf(System.currentTimeMillis() - activity.elapsedTime), "", activity.videoUrl, 27);
            EventTracker.recordEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadingProgress(int percent, float kbps) {
    }
}
