package app.callback;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.galnovo.main.activity.UserVideoActivity;

import app.event2.PlaybackEvent;
import app.report.EventTracker;

/**
 * A playback error of the profile video is reported as VideoPlayFail (host id, video, code, extra,
 * message, milliseconds since startTime) and the play button is shown again.
 */
public class UserVideoErrorListener implements IPlayer.OnErrorListener {
    public final UserVideoActivity activity;

    public UserVideoErrorListener(UserVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        String anchorId = this.activity.pageBean == null ? "" : this.activity.pageBean.getId();
        String video = this.activity.pageBean == null || this.activity.pageBean.getVideoAuth() == null ? "" : this.activity.pageBean.getVideoAuth();
        int code = errorInfo == null || errorInfo.getCode() == null ? -1 : errorInfo.getCode().getValue();
        EventTracker.recordEvent(new PlaybackEvent("01010160000", anchorId, video, code,
                errorInfo == null ? "" : errorInfo.getExtra(), errorInfo == null ? "" : errorInfo.getMsg(),
                String.valueOf(System.currentTimeMillis() - this.activity.startTime)));
        this.activity.setPlayButtonVisible(1);
    }
}
