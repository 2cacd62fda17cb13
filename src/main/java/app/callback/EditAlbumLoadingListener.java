/*
 * Reports player buffering start and end for the album editor to the event tracker. Each event
 * carries the milliseconds since the activity's lastTime and its mediaVideoPath.
 */
package app.callback;

import com.aliyun.player.IPlayer;
import com.galnovo.main.activity.EditAlbumActivity;

import app.event2.ActivityEvent;
import app.event2.PlaybackEvent;
import app.report.EventTracker;

public final class EditAlbumLoadingListener implements IPlayer.OnLoadingStatusListener {
    public final EditAlbumActivity activity;

    public EditAlbumLoadingListener(EditAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingBegin() {
        // Both values are read from the activity at call time, so any change to lastTime or
        // mediaVideoPath between begin and end shows up in the end event.
        EventTracker.recordEvent(
                new PlaybackEvent("01010000000", String.valueOf(System.currentTimeMillis() - activity.lastTime), "",
                        activity.mediaVideoPath, 0));
    }

    @Override
    public void onLoadingProgress(int i, float v) {
    }

    @Override
    public void onLoadingEnd() {
        EventTracker.recordEvent(
                new ActivityEvent("01010000000", String.valueOf(System.currentTimeMillis() - activity.lastTime), "",
                        activity.mediaVideoPath, 27));
    }
}
