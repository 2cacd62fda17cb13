package app.dynamic.voice2;

import com.aliyun.player.IPlayer;
import com.galnovo.dynamic.activity.DynamicPublishActivity;

import app.event2.ActivityEvent;
import app.report.EventTracker;

/**
 * Loops the preview player when playback completes and reports the elapsed time since the preview started.
 */
public class PreviewCompletionListener implements IPlayer.OnCompletionListener {

    public final ConfigStore host;

    public PreviewCompletionListener(ConfigStore host) {
        this.host = host;
    }

    @Override
    public void onCompletion() {
        // Preview replay: start again from beginning
        if (host.player != null) {
            host.player.seekTo(0);
            host.player.start();
        }
        try {
            String s = String.valueOf(System.currentTimeMillis() - host.startTime);
            EventTracker.recordEvent(new ActivityEvent("", s, "", ((DynamicPublishActivity) host.mContext).reportTag != null ? ((DynamicPublishActivity) host.mContext).reportTag : "", 28));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
