/*
 * Loops a finished video by seeking back to the start and restarting the player, then reports
 * tracking events through EventTracker using fields read from the owning activity. The playback
 * event is sent only when a player exists, but the activity event is sent on every completion,
 * even when there is no player.
 */
package app.dynamic;

import com.aliyun.player.IPlayer;
import com.galnovo.dynamic.activity.DynamicVideoPlayActivity;

import app.event2.ActivityEvent;
import app.event2.PlaybackEvent;
import app.report.EventTracker;

public class PlaybackCompletionListener implements IPlayer.OnCompletionListener {
    public final DynamicVideoPlayActivity activity;

    public PlaybackCompletionListener(DynamicVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion() {
        // Without a player there is nothing to restart, so only the activity event below is
        // recorded.
        if (activity.player != null) {
            activity.player.seekTo(0L);
            activity.player.start();

            // 录播放事件
            PlaybackEvent playbackEvent = new PlaybackEvent(
                    activity.pageType == -1 ?
                            "01010020000" : "01010070401",
                    String.valueOf(System.currentTimeMillis() - activity.elapsedTime),
                    "",
                    activity.videoUrl,
                    2
            );
            EventTracker.recordEvent(playbackEvent);
        }

        // Elapsed time is the current clock minus activity.elapsedTime: if that field was set 1500
        // ms earlier, the string is "1500". The page code depends only on whether pageType is -1.
        ActivityEvent activityEvent = new ActivityEvent(
                activity.pageType == -1 ?
                        "01010020000" : "01010070401",
                String.valueOf(System.currentTimeMillis() - activity.elapsedTime),
                "",
                activity.videoUrl,
                28
        );
        EventTracker.recordEvent(activityEvent);
    }

}
