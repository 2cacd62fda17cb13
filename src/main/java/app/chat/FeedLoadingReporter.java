/*
 * Reports when the feed player starts and stops loading. Each report goes to EventTracker with the
 * milliseconds since the owner's timestamp and the owner's current uid and href. onLoadingBegin
 * sends a PlaybackEvent and onLoadingEnd sends an ActivityEvent.
 */
package app.chat;

import com.aliyun.player.IPlayer;

import app.event2.ActivityEvent;
import app.event2.PlaybackEvent;
import app.report.EventTracker;

public class FeedLoadingReporter implements IPlayer.OnLoadingStatusListener {
   public final DynamicFeed owner;
   public FeedLoadingReporter(DynamicFeed owner) {
      this.owner = owner;
   }

   @Override
   public void onLoadingBegin() {
      // Any failure while building or recording the event is printed and swallowed, so the player
      // callback never throws.
      try {
         EventTracker.recordEvent(new PlaybackEvent("01010020000", String.valueOf(System.currentTimeMillis() - owner.timestamp), owner.currentUid(), owner.currentHref(),0));
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public void onLoadingProgress(int i, float v) {

   }

   @Override
   public void onLoadingEnd() {
      try {
         EventTracker.recordEvent(new ActivityEvent("01010020000", String.valueOf(System.currentTimeMillis() - owner.timestamp), owner.currentUid(), owner.currentHref(), 27));
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
