/*
 * Records a playback event each time the player reports that a loop has started, with the
 * milliseconds since the session's startTime and the video's href; every other info code is
 * ignored.
 */
package app.video.player;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;

import app.event2.PlaybackEvent;
import app.report.EventTracker;

public class InfoListener implements IPlayer.OnInfoListener {

    public final PlayerSession session;

    public InfoListener(PlayerSession playerSession) {
        this.session = playerSession;
    }

    @Override
    public void onInfo(InfoBean infoBean) {
        if (infoBean.getCode() == InfoCode.LoopingStart) {
            // startTime is not reset here, so the elapsed time keeps counting across loops.
            PlaybackEvent replayEvent = new PlaybackEvent(
                    "01010000000",
                    String.valueOf(System.currentTimeMillis() - session.startTime),
                    "",
                    session.video != null && session.video.getHref() != null
                            ? session.video.getHref()
                            : "",
                    2
            );
            EventTracker.recordEvent(replayEvent);
        }
    }
}
