/*
 * When the preview starts rendering, records a ContentViewEvent with the milliseconds since
 * activity.startTime and the video URL.
 */
package app.video2;

import com.aliyun.player.IPlayer;
import com.galnovo.video.activity.VideoPublishActivity;

import app.event2.ContentViewEvent;
import app.report.EventTracker;

public class PlayerRenderingListener implements IPlayer.OnRenderingStartListener {

    public final VideoPublishActivity activity;

    public PlayerRenderingListener(VideoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRenderingStart() {
        EventTracker.recordEvent(new ContentViewEvent
                ("01010000000", String.valueOf(System.currentTimeMillis()
                        - activity.startTime), "", activity.videoUrl));
    }

}
