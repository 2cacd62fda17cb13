/*
 * Maps each player state code to a text label and records it as a ContentViewEvent with the
 * milliseconds since prepareStartTime. The initialized state also resets that start time. The
 * first started state also records a PlaybackEvent with the startup delay, guarded by the view's
 * startReported flag.
 */
package app.chat;

import com.aliyun.player.IPlayer;

import app.event2.ContentViewEvent;
import app.event2.PlaybackEvent;
import app.report.EventTracker;

public class VideoStateReporter implements IPlayer.OnStateChangedListener {
      public final FeedVideoPlayerView owner;
      public VideoStateReporter(FeedVideoPlayerView owner) {
         this.owner = owner;
      }

      @Override
      public void onStateChanged(int state) {
         String currentStatus;
         switch (state) {
            case IPlayer.idle:
               currentStatus = "idle";
               break;
            case IPlayer.initalized:
               currentStatus = "initalized";
               // Later states are measured from here; for example, initialized at 1000 ms and
               // started at 1450 ms reports "450".
               owner.prepareStartTime = System.currentTimeMillis();
               break;
            case IPlayer.prepared:
               currentStatus = "prepared";
               break;
            case IPlayer.started:
               currentStatus = "started";
               if (!owner.startReported) {
                  EventTracker.recordEvent(new PlaybackEvent("01010000000", String.valueOf(System.currentTimeMillis() - owner.prepareStartTime), "", "", 3));
                  owner.startReported = true;
               }
               break;
            case IPlayer.paused:
               currentStatus = "paused";
               break;
            case IPlayer.stopped:
               currentStatus = "stopped";
               break;
            case IPlayer.completion:
               currentStatus = "completion";
               break;
            case IPlayer.error:
               currentStatus = "error";
               break;
            case IPlayer.unknow:
               currentStatus = "unknow";
               break;
            // Unrecognized codes are still recorded, with an empty label.
            default:
               currentStatus = "";
               break;
         }
         // Every state change is recorded, including initialized, whose elapsed value is then 0 or
         // close to it because the start time was just reset.
         try {
            EventTracker.recordEvent(new ContentViewEvent("01010000000", String.valueOf(System.currentTimeMillis() - owner.prepareStartTime), "", "", currentStatus));
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }
