/*
 * Records buffering stalls for FeedVideoPlayerView: loading begin sends a PlaybackEvent and
 * loading end an ActivityEvent. Both are timed in milliseconds from the view's prepareStartTime
 * and carry empty uid and href fields, unlike FeedLoadingReporter, which times from the feed's
 * timestamp.
 */
package app.chat;

import com.aliyun.player.IPlayer;

import app.event2.ActivityEvent;
import app.event2.PlaybackEvent;
import app.report.EventTracker;

public class VideoLoadingReporter implements IPlayer.OnLoadingStatusListener {
      public final FeedVideoPlayerView owner;
      public VideoLoadingReporter(FeedVideoPlayerView owner) {
         this.owner = owner;
      }

      @Override
      public void onLoadingBegin() {
         try {
            EventTracker.recordEvent(new PlaybackEvent("01010000000", String.valueOf(System.currentTimeMillis() - owner.prepareStartTime), "", "",0));
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      /**
       * Progress percentages are not reported.
       */
      @Override
      public void onLoadingProgress(int i, float v) {

      }

      @Override
      public void onLoadingEnd() {
         try {
            EventTracker.recordEvent(new ActivityEvent("01010000000", String.valueOf(System.currentTimeMillis() - owner.prepareStartTime), "", "", 27));
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }
