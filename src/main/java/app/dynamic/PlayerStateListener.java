/*
 * Maps player state codes to names and records each change as a ContentViewEvent with the page
 * code, elapsed milliseconds and video URL. It also maintains two activity fields that the other
 * player listeners depend on. State 1 resets elapsedTime, which every later elapsed value is
 * measured from. The first state 3 records a one-time PlaybackEvent and sets loaded.
 */
package app.dynamic;

import com.aliyun.player.IPlayer;
import com.galnovo.dynamic.activity.DynamicVideoPlayActivity;

import app.report.EventTracker;
import app.event2.ContentViewEvent;
import app.event2.PlaybackEvent;

public class PlayerStateListener implements IPlayer.OnStateChangedListener {
    public final DynamicVideoPlayActivity activity;

    public PlayerStateListener(DynamicVideoPlayActivity activity) { this.activity = activity; }

    @Override
    public void onStateChanged(int state) {
        String result = "";
        switch (state) {
            case -1:
                result = "unknow";
                break;
            case 0:
                result = "idle";
                break;
            case 1:
                // This is set before the event below is built, so the state-1 event itself reports
                // an elapsed time near zero.
                this.activity.elapsedTime = System.currentTimeMillis();
                result = "initalized";
                break;
            case 2:
                result = "prepared";
                break;
            case 3:
                // loaded guards the first-start event. A later pause and restart reaches state 3
                // again but records nothing extra.
                if (!this.activity.loaded) {
                    PlaybackEvent event = new PlaybackEvent(this.activity.pageType == -1 ? "01010020000" : "01010070401", String.valueOf(System.currentTimeMillis() - activity.elapsedTime), "", activity.videoUrl, 3);
                    EventTracker.recordEvent(event);
                    this.activity.loaded = true;
                }
                result = "started";
                break;
            case 4:
                result = "paused";
                break;
            case 5:
                result = "stopped";
                break;
            case 6:
                result = "completion";
                break;
            case 7:
                result = "error";
                break;
            // An unknown code leaves result empty, and the event is still recorded with an empty
            // name.
            default:
                break;
        }
        try {
            ContentViewEvent event = new ContentViewEvent(this.activity.pageType == -1 ? "01010020000" : "01010070401", String.valueOf(System.currentTimeMillis() - activity.elapsedTime), "", activity.videoUrl, result);
            EventTracker.recordEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
