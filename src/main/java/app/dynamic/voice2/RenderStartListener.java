/*
 * Measures how long the preview takes to show its first frame. On the player's first render it
 * subtracts the ConfigStore's shared startTime from the current clock and records a content-view
 * event with that millisecond count.
 */
package app.dynamic.voice2;

import com.aliyun.player.IPlayer;
import com.galnovo.dynamic.activity.DynamicPublishActivity;

import app.event2.ContentViewEvent;
import app.report.EventTracker;

/**
 * Reports the time from the preview start until the player renders its first frame.
 */
public class RenderStartListener implements IPlayer.OnRenderingStartListener {

    public final ConfigStore host;

    public RenderStartListener(ConfigStore host) {
        this.host = host;
    }

    @Override
    public void onRenderingStart() {
        String s = String.valueOf(System.currentTimeMillis() - host.startTime);
        // The store's context is cast to the publishing activity, and a null report tag is sent as
        // an empty string.
        EventTracker.recordEvent(new ContentViewEvent("", s, "", ((DynamicPublishActivity) host.mContext).reportTag != null ? ((DynamicPublishActivity) host.mContext).reportTag : ""));
    }
}
