/*
 * When rendering starts, reports a playback event with the milliseconds since the feed's
 * timestamp, an empty uid, the current href and a fixed code.
 */
package app.chat;

import com.aliyun.player.IPlayer;

import app.event2.PlaybackEvent;
import app.report.EventTracker;

public class VideoRenderStartListener implements IPlayer.OnRenderingStartListener {
    public final DynamicFeed feed;

    @Override
    public void onRenderingStart() {
        EventTracker.report(new PlaybackEvent("01010020000",
                String.valueOf(System.currentTimeMillis() - feed.timestamp),
                "",
                feed.currentHref(),
                3));
    }

    public VideoRenderStartListener(DynamicFeed feed) {
        this.feed = feed;
    }
}
