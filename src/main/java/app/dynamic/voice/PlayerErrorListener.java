/*
 * On a player error, this records a PlaybackEvent with the view's url (empty when unset) and the
 * error code's numeric value. It also carries the error's extra text, its message and the
 * milliseconds elapsed since the view's playStartTime.
 */
package app.dynamic.voice;

import android.text.TextUtils;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.galnovo.dynamic.views.FeedPlayView;

import app.event2.PlaybackEvent;
import app.report.EventTracker;

/**
 * 播放出错时的回调
 */
public class PlayerErrorListener implements IPlayer.OnErrorListener {
    public final FeedPlayView playView;

    public PlayerErrorListener(FeedPlayView playView) {
        this.playView=playView;
    }
    @Override
    public void onError(ErrorInfo errorInfo) {
        // Exceptions here, such as a null error code, are printed rather than thrown back into the
        // player.
        try{
            PlaybackEvent playbackEvent=new PlaybackEvent("01010000000","",(TextUtils.isEmpty(playView.url)?"":playView.url),errorInfo.getCode().getValue(),errorInfo.getExtra(),errorInfo.getMsg(),String.valueOf(System.currentTimeMillis()-playView.playStartTime));
            EventTracker.recordEvent(playbackEvent);
        }catch (Exception e) {
            e.printStackTrace();
        }

    }
}
