/*
 * On a player error, reports a playback event with the feed's current uid and href, the error's
 * numeric code, extra and message, and the milliseconds since the feed's timestamp, e.g. "1500" if
 * that timestamp was set 1.5 seconds earlier.
 */
package app.chat;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;

import app.event2.PlaybackEvent;
import app.report.EventTracker;

public class VideoErrorListener implements IPlayer.OnErrorListener {
    public final DynamicFeed feed;

    @Override
    public void onError(ErrorInfo errorInfo) {
        EventTracker.report(new PlaybackEvent("01010020000",
                feed.currentUid(),
                feed.currentHref(),
                errorInfo.getCode().getValue(),
                errorInfo.getExtra(),
                errorInfo.getMsg(),
                String.valueOf(System.currentTimeMillis() - feed.timestamp)));
    }

    public VideoErrorListener(DynamicFeed feed) {
        this.feed = feed;
    }
}
