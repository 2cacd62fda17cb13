/*
 * Reports Aliyun player buffering for an album video to the event tracker. Loading start and
 * loading end each record one event carrying the milliseconds elapsed since the activity's
 * startTime and this listener's video id. Progress updates are ignored.
 */
package app.callback;

import com.aliyun.player.IPlayer;
import com.galnovo.main.activity.AlbumVideoActivity;

import app.event2.ActivityEvent;
import app.event2.PlaybackEvent;
import app.report.EventTracker;

public final class AlbumVideoLoadingListener implements IPlayer.OnLoadingStatusListener {
    public final AlbumVideoActivity activity;
    public final String videoId;

    public AlbumVideoLoadingListener(AlbumVideoActivity context, String videoId) {
        this.activity = context;
        this.videoId = videoId;
    }

    @Override
    public void onLoadingBegin() {
        // startTime is read from the activity at each call, so the value is live; for example, a
        // startTime 1500 ms before now gives "1500".
        EventTracker.recordEvent(
                new PlaybackEvent("01010000000", String.valueOf(System.currentTimeMillis() - activity.startTime), "",
                        this.videoId, 0));
    }

    @Override
    public void onLoadingProgress(int i, float v) {
    }

    @Override
    public void onLoadingEnd() {
        EventTracker.recordEvent(
                new ActivityEvent("01010000000", String.valueOf(System.currentTimeMillis() - activity.startTime),
                        "",
                        this.videoId, 27));
    }
}
