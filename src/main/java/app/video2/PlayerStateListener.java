/*
 * Maps each player state code to a label and records a ContentViewEvent with that label, the
 * milliseconds since activity.startTime and the video URL. State 1 resets startTime, so later
 * elapsed values here and in the other player listeners count from that point. State 3 also
 * records a single PlaybackEvent, guarded by activity.statsReported.
 */
package app.video2;

import com.aliyun.player.IPlayer;
import com.galnovo.video.activity.VideoPublishActivity;

import app.event2.ContentViewEvent;
import app.event2.PlaybackEvent;
import app.report.EventTracker;

public class PlayerStateListener implements IPlayer.OnStateChangedListener {

    public final VideoPublishActivity activity;

    public PlayerStateListener(VideoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int newState) {
        // Codes outside -1 to 7 keep the empty label but are still recorded.
        String prevState = "";
        switch (newState) {
            case 0:
                prevState = "idle";
                break;
            case 1:
                // startTime is set before the event at the end of this method, so the state 1
                // event reports about 0 ms.
                activity.startTime = System.currentTimeMillis();
                prevState = "initalized";
                break;
            case 2:
                prevState = "prepared";
                break;
            case 3:
                // statsReported is not cleared here, so only the first start reports this delay;
                // later starts, such as after a pause, record just the ContentViewEvent.
                if (!activity.statsReported) {
                    EventTracker.recordEvent(new PlaybackEvent
                            ("01010000000", String.valueOf(System.currentTimeMillis() -
                                    activity.startTime), "", activity.videoUrl, 3));
                    activity.statsReported = true;
                }
                prevState = "started";
                break;
            case 4:
                prevState = "paused";
                break;
            case 5:
                prevState = "stopped";
                break;
            case 6:
                prevState = "completion";
                break;
            case 7:
                prevState = "error";
                break;
            case -1:
                prevState = "unknow";
                break;
        }
        EventTracker.recordEvent(new ContentViewEvent
                ("01010000000", String.valueOf(System.currentTimeMillis()
                        - activity.startTime), "", activity.videoUrl, prevState));
    }

}
