/*
 * Player loading listener that records how long after the activity's startTime buffering begins
 * and ends. Both events carry the video's auth value, with null replaced by an empty string.
 */
package app.callback;

import com.aliyun.player.IPlayer;
import com.galnovo.main.activity.UserVideoActivity;

import app.event2.ActivityEvent;
import app.event2.PlaybackEvent;
import app.report.EventTracker;

public class VideoLoadingListener implements IPlayer.OnLoadingStatusListener {
    public final UserVideoActivity activity;

    public VideoLoadingListener(UserVideoActivity userVideoActivity) {
        this.activity = userVideoActivity;
    }

    @Override
    public void onLoadingBegin() {
        // Elapsed time is in milliseconds as text; a startTime of 1000 and a current time of 3500
        // give "2500". Loading start is recorded as a PlaybackEvent with code 0.
        EventTracker.recordEvent(new PlaybackEvent("01010160000", String.valueOf(System.currentTimeMillis() - this.activity.startTime), "", this.activity.pageBean.getVideoAuth() == null ? "" : this.activity.pageBean.getVideoAuth(), 0));
    }

    @Override
    public void onLoadingEnd() {
        // Loading end is recorded as an ActivityEvent with code 27, timed the same way as the
        // start.
        EventTracker.recordEvent(new ActivityEvent("01010160000", String.valueOf(System.currentTimeMillis() - this.activity.startTime), "", this.activity.pageBean.getVideoAuth() == null ? "" : this.activity.pageBean.getVideoAuth(), 27));
    }

    @Override
    public void onLoadingProgress(int i, float f) {
    }
}
