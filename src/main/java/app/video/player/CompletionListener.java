/*
 * Restarts the shared player from the beginning each time it completes, so the clip loops, and
 * records an activity event after each completion. The event carries the milliseconds since the
 * session's startTime, which StateChangedListener sets on the initialized state, and the video's
 * href.
 */
package app.video.player;

import com.aliyun.player.IPlayer;

import app.event2.ActivityEvent;
import app.report.EventTracker;

public class CompletionListener implements IPlayer.OnCompletionListener {

    public final PlayerSession session;

    public CompletionListener(PlayerSession playerSession) {
        this.session = playerSession;
    }

    @Override
    public void onCompletion() {
        // Seeking to 0 before start is what makes the clip replay; with no player, only the flag
        // and the event are handled.
        if (session.player != null) {
            session.player.seekTo(0L);
            session.player.start();
        }

        if (!session.completed) {
            session.completed = true;
        }

        // The href falls back to an empty string when either the video or its href is null.
        ActivityEvent event = new ActivityEvent(
                "01010000000",
                String.valueOf(System.currentTimeMillis() - session.startTime),
                "",
                session.video != null && session.video.getHref() != null
                        ? session.video.getHref()
                        : "",
                28
        );
        EventTracker.recordEvent(event);
    }
}
