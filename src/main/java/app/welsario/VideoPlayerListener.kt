/*
 * Turns Aliyun player callbacks into tracking events for the video screen, and also hides the
 * video icon when rendering starts and shows the burned state on completion. VideoSetupCallback
 * registers a separate instance for each of five listener roles, so shared state lives only on the
 * activity. State 1 resets activity.lastTimestamp, and every duration below is measured from it.
 */
package app.welsario

import android.view.View
import android.widget.ImageView
import app.event2.ActivityEvent
import app.event2.ContentViewEvent
import app.event2.PlaybackEvent
import app.report.EventTracker
import app.res5.ResourceIds
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.galnovo.common.welsario.WelsaRioVideoActivity

class VideoPlayerListener(
    val activity: WelsaRioVideoActivity,
    // Listener slot index; the callbacks do not use it.
    type: Int,
) : IPlayer.OnStateChangedListener, 
    IPlayer.OnErrorListener, 
    IPlayer.OnInfoListener,
    IPlayer.OnCompletionListener, 
    IPlayer.OnRenderingStartListener {

    /**
     * When playback finishes, the activity switches to its burned state first, then a completion
     * event is logged with the elapsed time, video id, url and 28.
     */
    override fun onCompletion() {
        activity.showBurnedState()

        val duration = "${System.currentTimeMillis() - activity.lastTimestamp}"
        EventTracker.recordEvent(
            ActivityEvent(
                "01010070201",
                duration,
                activity.videoId,
                activity.videoUrl,
                28,
            )
        )
    }

    /**
     * Logs the player's error code value, extra text and message together with the video id and
     * url; playback and UI are left as they are.
     */
    override fun onError(errorInfo: ErrorInfo) {
        val videoId = activity.videoId
        val videoUrl = activity.videoUrl
        val code = errorInfo.code.value
        val extraMsg = errorInfo.extra
        val msg = errorInfo.msg

        val duration = "${System.currentTimeMillis() - activity.lastTimestamp}"
        EventTracker.recordEvent(
            PlaybackEvent(
                "01010070201",
                videoId,
                videoUrl,
                code,
                extraMsg,
                msg,
                duration,
            )
        )
    }

    /**
     * Only LoopingStart is logged; every other info code is ignored.
     */
    override fun onInfo(infoBean: InfoBean) {
        when (infoBean.code) {
            InfoCode.LoopingStart -> {
                val duration = "${System.currentTimeMillis() - activity.lastTimestamp}"
                EventTracker.recordEvent(
                    PlaybackEvent(
                        "01010070201",
                        duration,
                        activity.videoId,
                        activity.videoUrl,
                        2,
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * On the first rendered frame, logs a content-view event and hides the video icon, which
     * VideoSetupCallback also hides at setup.
     */
    override fun onRenderingStart() {
        val duration = "${System.currentTimeMillis() - activity.lastTimestamp}"
        EventTracker.recordEvent(
            ContentViewEvent(
                "01010070201",
                duration,
                activity.videoId,
                activity.videoUrl,
            )
        )

        activity.findViewById<ImageView>(
            ResourceIds.burn_after_reading_video_activity_video_icon
        ).visibility = View.GONE
    }

    /**
     * Maps the numeric player state to a label for the event sent at the end. A value outside
     * -1..7 leaves the label empty, and the event is still sent.
     */
    override fun onStateChanged(newState: Int) {
        var extraMsg = ""

        when (newState) {
            0 -> {
                extraMsg = "idle"
            }
            1 -> {
                extraMsg = "initalized"
                // Every later duration is measured from this moment, so re-initializing the player
                // restarts the clock.
                activity.lastTimestamp = System.currentTimeMillis()
            }
            2 -> {
                extraMsg = "prepared"
            }
            3 -> {
                extraMsg = "started"
                // isPaused works as a once-only guard here: the first start logs a start event and
                // sets the flag, so later starts skip this event while it stays true.
                if (!activity.isPaused) {
                    val duration = "${System.currentTimeMillis() - activity.lastTimestamp}"
                    EventTracker.recordEvent(
                        PlaybackEvent(
                            "01010070201",
                            duration,
                            activity.videoId,
                            activity.videoUrl,
                            3,
                        )
                    )
                    activity.isPaused = true
                }
            }
            4 -> {
                extraMsg = "paused"
            }
            5 -> {
                extraMsg = "stopped"
            }
            6 -> {
                extraMsg = "completion"
            }
            7 -> {
                extraMsg = "error"
            }
            -1 -> {
                extraMsg = "unknow"
            }
        }

        // Every state change, including those handled above, also logs a content-view event with
        // its label.
        val duration = "${System.currentTimeMillis() - activity.lastTimestamp}"
        EventTracker.recordEvent(
            ContentViewEvent(
                "01010070201",
                duration,
                activity.videoId,
                activity.videoUrl,
                extraMsg,
            )
        )
    }
}
