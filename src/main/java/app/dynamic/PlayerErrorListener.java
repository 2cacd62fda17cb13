/*
 * Records each player error as a PlaybackEvent. The event carries the page code chosen by
 * pageType, the video URL, the error code value, the extra data and message, and the milliseconds
 * since elapsedTime. Exceptions while recording are printed and swallowed.
 */
package app.dynamic;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.galnovo.dynamic.activity.DynamicVideoPlayActivity;

import app.report.EventTracker;
import app.event2.PlaybackEvent;

public class PlayerErrorListener implements IPlayer.OnErrorListener {
    public final DynamicVideoPlayActivity activity;

    public PlayerErrorListener(DynamicVideoPlayActivity activity) { this.activity = activity; }

    @Override
    public void onError(ErrorInfo errorInfo) {
        try {
            PlaybackEvent event = new PlaybackEvent(this.activity.pageType == -1 ? "01010020000" : "01010070401", "", this.activity.videoUrl, errorInfo.getCode().getValue(), errorInfo.getExtra(), errorInfo.getMsg(), String.valueOf(System.currentTimeMillis() - activity.elapsedTime));
            EventTracker.recordEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
