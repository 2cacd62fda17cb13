/*
 * On each playback completion, reports an activity event with the milliseconds elapsed since the
 * feed's timestamp, the feed's current uid and href, and a fixed type code.
 */
package app.chat;

import com.aliyun.player.IPlayer;

import app.event2.ActivityEvent;
import app.report.EventTracker;

public class VideoCompletionListener implements IPlayer.OnCompletionListener {
    public final DynamicFeed feed;

    @Override
    public void onCompletion() {
        EventTracker.report(new ActivityEvent("01010020000",
                String.valueOf(System.currentTimeMillis() - feed.timestamp),
                feed.currentUid(),
                feed.currentHref(),
                28));
    }

    public VideoCompletionListener(DynamicFeed feed) {
        this.feed = feed;
    }
}
