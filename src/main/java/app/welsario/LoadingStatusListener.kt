/*
 * Reports the start and end of player buffering to the event tracker. Each event carries the
 * milliseconds since activity.lastTimestamp and the video id. The begin and end events share one
 * event code: the begin is a PlaybackEvent with 0 and the end an ActivityEvent with 27. Progress
 * updates are dropped.
 */
package app.welsario

import app.event2.ActivityEvent
import app.event2.PlaybackEvent
import app.report.EventTracker
import com.aliyun.player.IPlayer
import com.galnovo.common.welsario.WelsaRioVideoActivity

class LoadingStatusListener(
    val activity: WelsaRioVideoActivity
) : IPlayer.OnLoadingStatusListener {

    override fun onLoadingBegin() {
        // lastTimestamp is reset by VideoPlayerListener when the player state becomes 1, so this
        // counts from the last initialization.
        val duration = "${System.currentTimeMillis() - activity.lastTimestamp}"
        EventTracker.recordEvent(
            PlaybackEvent(
                "01010070201",
                duration,
                "",
                activity.videoId,
                0,
            )
        )
    }

    override fun onLoadingProgress(progress: Int, rate: Float) = Unit

    override fun onLoadingEnd() {
        val duration = "${System.currentTimeMillis() - activity.lastTimestamp}"
        EventTracker.recordEvent(
            ActivityEvent(
                "01010070201",
                duration,
                "",
                activity.videoId,
                27,
            )
        )
    }
}
