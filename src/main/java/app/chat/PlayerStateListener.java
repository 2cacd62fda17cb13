/*
 * Turns each player state change into analytics events for the DynamicFeed it was created with,
 * sharing that page's timestamp and hasLoaded fields. State 1 stamps the start time, and the first
 * state 3 after that reports startup time once. Every change, whatever the state, also records a
 * ContentViewEvent with the time elapsed since that stamp and a text label for the state.
 */
package app.chat;

import app.event2.ContentViewEvent;
import app.event2.PlaybackEvent;
import app.report.EventTracker;

import com.aliyun.player.IPlayer;

public class PlayerStateListener implements IPlayer.OnStateChangedListener {
    public final DynamicFeed videoPage;

    public PlayerStateListener(DynamicFeed page) {
        this.videoPage = page;
    }

    @Override
    public void onStateChanged(int newState) {
        // Codes 0 to 7 and -1 map to fixed labels. Any other code gets an empty label but is still
        // reported below.
        String stateDescription;
        switch (newState) {
            case 0:
                stateDescription = "idle";
                break;
            case 1:
                // Starts the clock that both events measure from. A new initialization resets it.
                this.videoPage.timestamp = System.currentTimeMillis();
                stateDescription = "initalized";
                break;
            case 2:
                stateDescription = "prepared";
                break;
            case 3:
                // hasLoaded makes this report fire once per page. Later restarts skip it until
                // something clears the flag.
                if (!this.videoPage.hasLoaded) {
                    // For example, state 1 at 1000 ms and state 3 at 1800 ms gives a reported
                    // duration of "800".
                    long duration = System.currentTimeMillis() - this.videoPage.timestamp;
                    PlaybackEvent playbackEvent = new PlaybackEvent(
                            "01010020000",
                            String.valueOf(duration),
                            "",
                            this.videoPage.currentHref(),
                            3
                    );
                    EventTracker.recordEvent(playbackEvent);
                    this.videoPage.hasLoaded = true;
                }
                stateDescription = "started";
                break;
            case 4:
                stateDescription = "paused";
                break;
            case 5:
                stateDescription = "stopped";
                break;
            case 6:
                stateDescription = "completion";
                break;
            case 7:
                stateDescription = "error";
                break;
            case -1:
                stateDescription = "unknow";
                break;
            default:
                stateDescription = "";
                break;
        }

        try {
            // This elapsed time is measured for every state, so a pause or error also carries the
            // time since the last initialization. A failure while recording is only printed.
            long duration = System.currentTimeMillis() - this.videoPage.timestamp;
            ContentViewEvent contentViewEvent = new ContentViewEvent(
                    "01010020000",
                    String.valueOf(duration),
                    this.videoPage.currentUid(),
                    this.videoPage.currentHref(),
                    stateDescription
            );
            EventTracker.recordEvent(contentViewEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
