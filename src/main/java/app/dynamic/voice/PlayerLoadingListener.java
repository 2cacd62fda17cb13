/*
 * Records a tracking event at each end of a buffering stall. A PlaybackEvent with code 0 marks
 * loading begin, and an ActivityEvent with code 27 marks loading end. Both carry the url and the
 * milliseconds since the view's playStartTime, and progress updates are ignored.
 */
package app.dynamic.voice;

import android.text.TextUtils;

import com.aliyun.player.IPlayer;
import com.galnovo.dynamic.views.FeedPlayView;

import app.event2.ActivityEvent;
import app.event2.PlaybackEvent;
import app.report.EventTracker;

public class PlayerLoadingListener implements IPlayer.OnLoadingStatusListener {
    public final FeedPlayView playView;
    public PlayerLoadingListener(FeedPlayView playView) {
        this.playView=playView;
    }
    @Override
    public void onLoadingBegin() {
        // Unlike the other player listeners, these calls have no try/catch, so an exception here
        // propagates into the player callback.
        PlaybackEvent event = new PlaybackEvent("01010000000",String.valueOf(System.currentTimeMillis()-playView.playStartTime),"",(TextUtils.isEmpty(playView.url)?"":playView.url),0);
        EventTracker.recordEvent(event);
    }
    @Override
    public void onLoadingProgress(int i, float v) {
    }
    @Override
    public void onLoadingEnd() {
        ActivityEvent event = new ActivityEvent("01010000000",String.valueOf(System.currentTimeMillis()-playView.playStartTime),"",(TextUtils.isEmpty(playView.url)?"":playView.url),27);
        EventTracker.recordEvent(event);
    }
}
