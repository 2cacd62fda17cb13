/*
 * Tracks player state changes for a session. Each change is recorded as a content view event
 * labeled with the state's name, the milliseconds since startTime and the video's href. The
 * initialized state resets startTime, making it the zero point for the timings all session
 * listeners report. The first started state of a session also records a playback launch event,
 * guarded by playStartReported.
 */
package app.video.player;

import com.aliyun.player.IPlayer;

import app.event2.ContentViewEvent;
import app.event2.PlaybackEvent;
import app.report.EventTracker;

public class StateChangedListener implements IPlayer.OnStateChangedListener {
    public final PlayerSession session;

    public StateChangedListener(PlayerSession playerSession) {
        this.session = playerSession;
    }

    @Override
    public void onStateChanged(int state) {
        String stateLabel = "";
        switch (state) {
            case IPlayer.idle: // 初始化状态
                stateLabel = "idle";
                break;
            case IPlayer.initalized:
                // startTime is set before the event below is built, so the initialized event
                // reports about zero elapsed time.
                session.startTime = System.currentTimeMillis();
                stateLabel = "initalized";
                break;
            case IPlayer.prepared:
                stateLabel = "prepared";
                break;
            case IPlayer.started:

                // Once the flag is set, a resume after pause is not recorded as another launch.
                if (!session.playStartReported) {
                    PlaybackEvent launchEvent = new PlaybackEvent(
                            "01010000000",
                            String.valueOf(System.currentTimeMillis() - session.startTime),
                            "",
                            session.video != null && session.video.getHref() != null
                                    ? session.video.getHref()
                                    : "",
                            3
                    );
                    EventTracker.recordEvent(launchEvent);

                    session.playStartReported = true;
                }

                stateLabel = "started";
                break;
            case IPlayer.paused:
                stateLabel = "paused";
                break;
            case IPlayer.stopped:
                stateLabel = "stopped";
                break;
            case IPlayer.completion:
                stateLabel = "completion";
                break;
            case IPlayer.error:
                stateLabel = "error";
                break;
            // Any state not matched here leaves the label empty.
            case -1:
                stateLabel = "unknow";
                break;
        }

        // This event is recorded for every state, including unmatched ones.
        ContentViewEvent event = new ContentViewEvent(
                "01010000000",
                String.valueOf(System.currentTimeMillis() - session.startTime),
                "",
                session.video != null && session.video.getHref() != null
                        ? session.video.getHref()
                        : "",
                stateLabel
        );
        EventTracker.recordEvent(event);
    }
}
