/*
 * Turns the video player's callbacks into analytics records and drives the audience fragment's
 * playback flow. Each recorded duration is the current time minus the fragment's playStartTime in
 * milliseconds, as a string, and playStartTime is reset when the player reports state 1. The
 * first-start event fires only while hasStarted is false, which then gets set. Completion restarts
 * the flow through resetState and scheduleTimeout, and rendering start clears the loading fragment
 * and starts the quit timer.
 */
package app.match

import androidx.lifecycle.Lifecycle
import app.dialog.TaskRunnable
import app.event2.ActivityEvent
import app.event2.ContentViewEvent
import app.event2.PlaybackEvent
import app.report.EventTracker
import app.util2.CommonUtils
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode

internal class PlayerEventListener(
    private val playFragment: MatchAudienceFragment2
) : IPlayer.OnStateChangedListener,
    IPlayer.OnErrorListener,
    IPlayer.OnInfoListener,
    IPlayer.OnRenderingStartListener,
    IPlayer.OnCompletionListener {

    constructor(playFragment: MatchAudienceFragment2, kind: Int) : this(playFragment)

    override fun onStateChanged(state: Int) {
        // Maps the state code to the label logged below; codes outside -1..7 log an empty label.
        val eventName = when (state) {
            -1 -> "unknow"
            0 -> "idle"
            1 -> {
                playFragment.playStartTime = System.currentTimeMillis()
                "initalized"
            }
            2 -> "prepared"
            // State 1 at 1000 ms followed by state 3 at 1450 ms records a first-start duration of
            // "450", and only once, because hasStarted is set right after.
            3 -> {
                if (!playFragment.hasStarted) {
                    EventTracker.recordEvent(
                        PlaybackEvent(
                            "01010120000",
                            "${System.currentTimeMillis() - playFragment.playStartTime}",
                            "",
                            playFragment.matchInfo?.video_url,
                            3
                        )
                    )
                    playFragment.hasStarted = true
                }
                ""
            }
            4 -> "paused"
            5 -> "stopped"
            6 -> "completion"
            7 -> "error"
            else -> ""
        }
        // Every state change is logged here, including state 1, whose duration is near zero
        // because playStartTime was just set.
        EventTracker.recordEvent(
            ContentViewEvent(
                "01010120000",
                "${System.currentTimeMillis() - playFragment.playStartTime}",
                "",
                playFragment.matchInfo?.video_url,
                eventName
            )
        )
    }

    override fun onCompletion() {
        // Only a fragment at least STARTED restarts the playback flow; otherwise the completion is
        // kept in playbackPaused.
        if (playFragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            playFragment.resetState()
            playFragment.scheduleTimeout()
        } else {
            playFragment.playbackPaused = true
        }

        val duration = "${System.currentTimeMillis() - playFragment.playStartTime}"
        val videoUrl = playFragment.matchInfo?.video_url ?: ""
        EventTracker.recordEvent(ActivityEvent("01010120000", duration, "", videoUrl, 28))
    }

    override fun onError(errorInfo: ErrorInfo) {
        val videoUrl = playFragment.matchInfo?.video_url ?: ""
        val code = errorInfo.code.value
        val extra = errorInfo.extra
        val msg = errorInfo.msg
        val duration = "${System.currentTimeMillis() - playFragment.playStartTime}"
        EventTracker.recordEvent(
            PlaybackEvent("01010120000", "", videoUrl, code, extra, msg, duration)
        )
    }

    override fun onInfo(infoBean: InfoBean) {
        // Only looping restarts are recorded; a failure while building or recording the event is
        // printed and swallowed.
        if (infoBean.code == InfoCode.LoopingStart) {
            try {
                val duration = "${System.currentTimeMillis() - playFragment.playStartTime}"
                val videoUrl = playFragment.matchInfo?.video_url ?: ""
                EventTracker.recordEvent(
                    PlaybackEvent("01010120000", duration, "", videoUrl, 2)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onRenderingStart() {
        playFragment.renderingStarted = true
        // The TaskRunnable is posted 5000 ms later even when the activity is finishing; only
        // removing the loading fragment and starting the quit timer depend on that check.
        playFragment.matchHandler.postDelayed(TaskRunnable(playFragment), 5000)

        val activity = playFragment.activity
        if (activity?.isFinishing == false) {
            if (playFragment.loadingFragment != null) {
                CommonUtils.removeChildFragment(playFragment, playFragment.loadingFragment!!)
            }
            playFragment.startQuitTimer()
        }

        val duration = "${System.currentTimeMillis() - playFragment.playStartTime}"
        val videoUrl = playFragment.matchInfo?.video_url
        EventTracker.recordEvent(
            ContentViewEvent("01010120000", duration, "", videoUrl)
        )
    }
}
