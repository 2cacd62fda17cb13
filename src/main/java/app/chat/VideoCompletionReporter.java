/*
 * Makes the video loop: on completion it seeks to 0 and restarts the player, unless the view has
 * been destroyed. It then records an ActivityEvent with the milliseconds since prepareStartTime,
 * and only prints any recording failure.
 */
package app.chat;

import com.aliyun.player.IPlayer;

import app.event2.ActivityEvent;
import app.report.EventTracker;

public class VideoCompletionReporter implements IPlayer.OnCompletionListener {
      public final FeedVideoPlayerView owner;

      public VideoCompletionReporter(FeedVideoPlayerView owner) {
         this.owner = owner;
      }

      @Override
      public void onCompletion() {
         if(owner.player != null) {
            owner.player.seekTo(0L);
            owner.player.start();
         }

         try {
            EventTracker.recordEvent(new ActivityEvent("01010000000", String.valueOf(System.currentTimeMillis() - owner.prepareStartTime), "", "",28));
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }
