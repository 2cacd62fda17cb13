package app.match

import app.event2.ActivityEvent
import app.event2.PlaybackEvent
import app.report.EventTracker
import com.aliyun.player.IPlayer

/**
 * Reports buffering start and end of the partner's video, with the milliseconds elapsed since
 * playback started and the video URL.
 */
internal class PlayerLoadingListener(private val fragment: MatchAudienceFragment2) : IPlayer.OnLoadingStatusListener {

    override fun onLoadingBegin() {
        EventTracker.recordEvent(PlaybackEvent("01010120000",
            (System.currentTimeMillis() - fragment.playStartTime).toString(), "", fragment.matchInfo?.video_url ?: "", 0))
    }

    override fun onLoadingProgress(percent: Int, kbps: Float) {
    }

    override fun onLoadingEnd() {
        EventTracker.recordEvent(ActivityEvent("01010120000",
            (System.currentTimeMillis() - fragment.playStartTime).toString(), "", fragment.matchInfo?.video_url ?: "", 27))
    }
}
