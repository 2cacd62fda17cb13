/*
 * Turns each player state change into a label and reports it as a ContentViewEvent with the
 * elapsed time and track id. It also starts the timing that every video listener reads: state 1
 * stores the current time in startTime. The first transition to state 3 also records a single
 * start PlaybackEvent, guarded by startReported.
 */
package app.dynamic.voice2;

import com.aliyun.player.IPlayer;
import com.galnovo.dynamic.activity.DynamicPublishActivity;

import app.event2.ContentViewEvent;
import app.event2.PlaybackEvent;
import app.report.EventTracker;

public class VideoStateListener implements IPlayer.OnStateChangedListener{

    public final ConfigStore player;

    public VideoStateListener(ConfigStore session) {
        this.player=session;
    }

    @Override
    public void onStateChanged(int newState) {
        // Values not listed in the switch leave the label empty, and the event is still reported.
        String state = "" ;
        String playerRunTime;
        switch(newState) {
            case 0:
                state = "idle";
                break;
            case 1:
                state = "initalized";
                // Resets the clock for all elapsed-time reports from the other video listeners.
                player.startTime = System.currentTimeMillis();
                break;
            case 2:
                state = "prepared";
                break;
            case 3:
                state = "started";
                //开始播放
                if(!player.startReported){
                    playerRunTime = String.valueOf((System.currentTimeMillis() - player. startTime));
                    String trackId = ((DynamicPublishActivity)player.mContext).trackId != null ? ((DynamicPublishActivity)player.mContext).trackId : "";
                    EventTracker.recordEvent(new PlaybackEvent("01010000000",playerRunTime, "" , trackId,3));
                    player.startReported = true;
                }

                break;
            case 4:
                state = "paused";
                break;
            case 5:
                state = "stopped";
                break;
            case 6:
                state = "completion";
                break;
            case 7:
                state = "error";
                break;
            case -1:
                state = "unknow";
                break;
        }
        //上报事件
        try{
            // Runs for every state, including state 3 after the start report, with exceptions
            // caught and printed.
            playerRunTime = String.valueOf((System.currentTimeMillis() - player.startTime));
            String trackId = ((DynamicPublishActivity)player.mContext).trackId != null ? ((DynamicPublishActivity)player.mContext).trackId : "";
            EventTracker.recordEvent(new ContentViewEvent("01010000000",playerRunTime, "" , trackId, state));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
