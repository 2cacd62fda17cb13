/*
 * When the Aliyun player finishes playing normally, this records an ActivityEvent with event code
 * 28. The event carries the milliseconds elapsed since the view's playStartTime and the view's
 * url, or an empty string when the url is empty.
 */
package app.dynamic.voice;

import android.text.TextUtils;

import com.aliyun.player.IPlayer;
import com.galnovo.dynamic.views.FeedPlayView;

import app.event2.ActivityEvent;
import app.report.EventTracker;

/**
 * 播放正常结束时的回调
 */
public class PlayerCompletionListener implements IPlayer.OnCompletionListener {
    public final FeedPlayView playView;

    public PlayerCompletionListener(FeedPlayView playView) {
        this.playView=playView;
    }
    @Override
    public void onCompletion() {
        // Any exception while building or recording the event is printed and swallowed, so it
        // never reaches the player callback.
        try{
            ActivityEvent activityEvent=new ActivityEvent("01010000000",String.valueOf(System.currentTimeMillis()-playView.playStartTime),"",(TextUtils.isEmpty(playView.url)?"":playView.url),28);
            EventTracker.recordEvent(activityEvent);
        }catch (Exception e) {
            e.printStackTrace();
        }

    }
}
