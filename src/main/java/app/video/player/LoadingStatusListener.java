/*
 * Records buffering on the shared session: a playback event when loading begins and an activity
 * event when it ends, each with the milliseconds since the session's startTime and no href.
 * Progress updates are ignored.
 */
package app.video.player;

import com.aliyun.player.IPlayer;

import app.event2.ActivityEvent;
import app.event2.PlaybackEvent;
import app.report.EventTracker;

public class LoadingStatusListener implements IPlayer.OnLoadingStatusListener {

    public final PlayerSession session;

    public LoadingStatusListener(PlayerSession playerSession) {
        this.session = playerSession;
    }

    @Override
    public void onLoadingBegin() {
        EventTracker.recordEvent(new PlaybackEvent(
                "01010000000",
                String.valueOf(System.currentTimeMillis() - session.startTime),
                "",
                "",
                0
        ));
    }

    @Override
    public void onLoadingProgress(int percent, float speed) {

    }

    @Override
    public void onLoadingEnd() {
        EventTracker.recordEvent(new ActivityEvent(
                "01010160000",
                String.valueOf(System.currentTimeMillis() - session.startTime),
                "",
                "",
                27
        ));
    }
}
