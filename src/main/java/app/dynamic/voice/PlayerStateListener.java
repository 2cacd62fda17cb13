/*
 * Maps the player's integer state to a name and records it as a ContentViewEvent, with the url and
 * the milliseconds since playStartTime. The listener also writes two fields of FeedPlayView: it
 * stamps playStartTime on state 1 and sets playing on state 3. The other player listeners compute
 * their elapsed times from the playStartTime stamped here.
 */
package app.dynamic.voice;

import android.text.TextUtils;

import com.aliyun.player.IPlayer;
import com.galnovo.dynamic.views.FeedPlayView;

import app.event2.ContentViewEvent;
import app.event2.PlaybackEvent;
import app.report.EventTracker;

/**
 * Reports every player state change by name; the first start is also reported as a playback event.
 */
public class PlayerStateListener implements IPlayer.OnStateChangedListener {

    public final FeedPlayView playView;
    public PlayerStateListener(FeedPlayView playView) {
        this.playView=playView;
    }
    @Override
    public void onStateChanged(int i) {
        String value = "";
        switch (i){
            // States outside -1 to 7 leave value as the empty string, and that empty name is still
            // recorded below.
            case -1:
                value = "unknow";
                break;
            case 0:
                value = "idle";
                break;
            case 1:
                // After this stamp, the ContentViewEvent for this state reports about 0 ms, and
                // later events from every listener measure from this moment.
                playView.playStartTime=System.currentTimeMillis();
                value = "initalized";
                break;
            case 2:
                value = "prepared";
                break;
            case 3:
                // The playing flag lets only the first start report a PlaybackEvent; this class
                // never sets it back to false.
                if(playView.playing==false){
                    PlaybackEvent playbackEvent=new PlaybackEvent("01010000000",String.valueOf(System.currentTimeMillis()-playView.playStartTime),"",(TextUtils.isEmpty(playView.url)?"":playView.url),3);
                    EventTracker.recordEvent(playbackEvent);
                    playView.playing=true;
                }
                    value = "started";
                break;
            case 4:
                value = "paused";
                break;
            case 5:
                value = "stopped";
                break;
            case 6:
                value = "completion";
                break;
            case 7:
                value = "error";
                break;
        }
        // Recorded for every state change, including unrecognised states, after the switch has
        // possibly updated playStartTime.
        ContentViewEvent event = new ContentViewEvent("01010000000",String.valueOf(System.currentTimeMillis()-playView.playStartTime),"",(TextUtils.isEmpty(playView.url)?"":playView.url),value);
        EventTracker.recordEvent(event);
    }
}
