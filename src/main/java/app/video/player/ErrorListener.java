/*
 * Reports each player error as a playback event with the error code's value, its extra data, its
 * message and the milliseconds since the session's startTime.
 */
package app.video.player;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;

import app.event2.PlaybackEvent;
import app.report.EventTracker;

public class ErrorListener implements IPlayer.OnErrorListener {

    public final PlayerSession session;

    public ErrorListener(PlayerSession playerSession) {
        this.session = playerSession;
    }

    @Override
    public void onError(ErrorInfo error) {
        // Unlike the other session listeners, no href is attached to this event.
        PlaybackEvent event = new PlaybackEvent(
                "01010000000",
                "",
                "",
                error.getCode().getValue(),
                error.getExtra(),
                error.getMsg(),
                String.valueOf(System.currentTimeMillis() - session.startTime)
        );
        EventTracker.recordEvent(event);
    }
}
