/*
 * Player loading listener that logs when loading starts and ends for the audience match video.
 * Each log carries the milliseconds since the fragment's playStartTime and the video URL.
 */
package app.match;

import com.aliyun.player.IPlayer;
import com.galnovo.main.bean.MatchV3MatchInfo;

import app.event2.ActivityEvent;
import app.event2.PlaybackEvent;
import app.report.EventTracker;

public final class VideoLoadingListener implements IPlayer.OnLoadingStatusListener {
    public final MatchAudienceFragment2 fragment;

    public VideoLoadingListener(MatchAudienceFragment2 matchAudienceFragment) {
        this.fragment = matchAudienceFragment;
    }

    @Override
    public void onLoadingBegin() {
        // For example, playStartTime 10000 and a current time of 12500 give "2500".
        String elapsed = String.valueOf(System.currentTimeMillis() - this.fragment.playStartTime);
        MatchV3MatchInfo info = this.fragment.getMatchInfo();
        String videoUrl;
        // A missing match info or video URL is sent as an empty string.
        if (info == null || (videoUrl = info.getVideo_url()) == null) {
            videoUrl = "";
        }
        // The start is logged as a PlaybackEvent with 0 and the end as an ActivityEvent with 27,
        // both under the same code.
        EventTracker.recordEvent(new PlaybackEvent("01010120000",
                elapsed, "", videoUrl, 0));
    }

    @Override
    public void onLoadingProgress(int percent, float kbps) {
    }

    @Override
    public void onLoadingEnd() {
        String elapsed = String.valueOf(System.currentTimeMillis() - this.fragment.playStartTime);
        MatchV3MatchInfo info = this.fragment.getMatchInfo();
        String videoUrl;
        if (info == null || (videoUrl = info.getVideo_url()) == null) {
            videoUrl = "";
        }
        EventTracker.recordEvent(new ActivityEvent("01010120000",
                elapsed, "", videoUrl,
                27));
    }
}
