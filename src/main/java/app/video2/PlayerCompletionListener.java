/*
 * When the publish preview finishes, it loops it by seeking to 0 and starting again. It also
 * records an ActivityEvent with the milliseconds since activity.startTime and the video URL.
 */
package app.video2;

import com.aliyun.player.IPlayer;
import com.galnovo.video.activity.VideoPublishActivity;

import app.event2.ActivityEvent;
import app.report.EventTracker;

public class PlayerCompletionListener implements IPlayer.OnCompletionListener {

    public final VideoPublishActivity activity;

    public PlayerCompletionListener(VideoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion() {
        // The event below is recorded even when the player is null and no restart happens.
        if (activity.player != null) {
            activity.player.seekTo(0L);
            activity.player.start();
        }
        EventTracker.recordEvent(new ActivityEvent
                ("01010000000", String.valueOf(System.currentTimeMillis()
                        - activity.startTime), "", activity.videoUrl, 28));
    }
}
