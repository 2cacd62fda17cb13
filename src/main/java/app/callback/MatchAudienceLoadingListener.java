/*
 * Attached to the Aliyun player of the audience match screen, it sends one tracked event at each
 * buffering callback. Begin uses PlaybackEvent and end uses ActivityEvent; both share the same
 * first field and the same timing and URL arguments.
 */
package app.callback;

import com.aliyun.player.IPlayer;
import com.galnovo.main.bean.MatchV3MatchInfo;

import com.galnovo.main.activity.MatchAudienceActivity;

import app.event2.ActivityEvent;
import app.event2.PlaybackEvent;
import app.report.EventTracker;

/**
 * Reports buffering start and end of the partner's video, with milliseconds elapsed since the
 * activity's startTime and the video URL.
 */
public final class MatchAudienceLoadingListener implements IPlayer.OnLoadingStatusListener {
    public final MatchAudienceActivity activity;

    public MatchAudienceLoadingListener(MatchAudienceActivity activity) {
        this.activity = activity;
    }

    /**
     * Missing match info or a null URL yields "", so neither event ever gets a null URL.
     */
    private String videoUrl() {
        MatchV3MatchInfo info = activity.getMatchInfo();
        String url = info == null ? null : info.getVideo_url();
        return url == null ? "" : url;
    }

    @Override
    public void onLoadingBegin() {
        // Elapsed time as text: with startTime 1000 and now 3500, "2500" is sent.
        EventTracker.recordEvent(new PlaybackEvent("01010120000",
                String.valueOf(System.currentTimeMillis() - activity.getStartTime()), "", videoUrl(), 0));
    }

    @Override
    public void onLoadingProgress(int percent, float kbps) {
    }

    @Override
    public void onLoadingEnd() {
        EventTracker.recordEvent(new ActivityEvent("01010120000",
                String.valueOf(System.currentTimeMillis() - activity.getStartTime()), "", videoUrl(), 27));
    }
}
