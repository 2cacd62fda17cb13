/*
 * Turns Aliyun player callbacks for HostVerifyActivity's video into tracking events and toggles
 * the iv_video image. Every event carries the milliseconds elapsed since the activity's mStartAt.
 * onStateChanged resets mStartAt when the player reports state 1, so durations count from the
 * latest initialization. The image is hidden when rendering starts and shown again on completion.
 */
package app.callback

import android.view.View
import android.widget.ImageView
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.galnovo.main.activity.HostVerifyActivity
import app.event2.ActivityEvent
import app.event2.ContentViewEvent
import app.event2.PlaybackEvent
import app.report.EventTracker
import app.res3.ViewIds

class PlayerStateListener(val activity: HostVerifyActivity, msg: Int) : IPlayer.OnStateChangedListener,
    IPlayer.OnErrorListener, IPlayer.OnInfoListener, IPlayer.OnRenderingStartListener, IPlayer.OnCompletionListener {
    /**
     * Completion sets isPlayCompleted, shows the image again and reports the elapsed time together
     * with the video path.
     */
    override fun onCompletion() {
        activity.run {
            isPlayCompleted = true
            findViewById<ImageView>(ViewIds.iv_video).visibility = View.VISIBLE
            EventTracker.recordEvent(ActivityEvent("01010000000", (System.currentTimeMillis() - mStartAt).toString(), "", videoPath, 28))
        }
    }

    /**
     * Errors are recorded with the player's code value, extra and message, alongside the elapsed
     * time.
     */
    override fun onError(info: ErrorInfo) {
        activity.run {
            EventTracker.recordEvent(
                PlaybackEvent(
                    "01010000000", "", videoPath, info.code.value, info.extra, info.msg,
                    (System.currentTimeMillis() - mStartAt).toString()
                )
            )
        }
    }

    override fun onInfo(bean: InfoBean) {
        activity.run {
            // Only the looping-start info code is reported; other info codes are ignored.
            if (bean.code == InfoCode.LoopingStart) {
                EventTracker.recordEvent(PlaybackEvent("01010000000", (System.currentTimeMillis() - mStartAt).toString(), "", videoPath, 2))
            }
        }
    }

    override fun onRenderingStart() {
        activity.run {
            findViewById<ImageView>(ViewIds.iv_video).visibility = View.GONE
            EventTracker.recordEvent(
                ContentViewEvent(
                    "01010000000",
                    (System.currentTimeMillis() - mStartAt).toString(), "", videoPath
                )
            )
        }
    }

    override fun onStateChanged(newState: Int) {
        // Player state codes reported by IPlayer
        val value = when (newState) {
            0 -> {
                "idle"
            }
            // Initialization restarts the clock that every later event measures from.
            1 -> {
                activity.mStartAt = System.currentTimeMillis()
                "initalized"
            }
            2 -> {
                "prepared"
            }
            // State 3 records a PlaybackEvent only the first time, guarded by mIsStartedReported,
            // and its label stays empty.
            3 -> {
                activity.run {
                    if (!mIsStartedReported) {
                        EventTracker.recordEvent(
                            PlaybackEvent(
                                "01010000000", (System.currentTimeMillis() - mStartAt).toString(),
                                "", videoPath, 3
                            )
                        )
                        mIsStartedReported = true
                    }
                }
                ""
            }
            4 -> {
                "paused"
            }
            5 -> {
                "stopped"
            }
            6 -> {
                "completion"
            }
            7 -> {
                "error"
            }
            -1 -> {
                "unknow"
            }
            else -> {
                ""
            }
        }
        // Every state change is also recorded as a ContentViewEvent with its label, e.g. state 4
        // sends "paused". State 3 and unmapped codes send an empty label.
        activity.run {
            EventTracker.recordEvent(
                ContentViewEvent(
                    "01010000000",
                    (System.currentTimeMillis() - mStartAt).toString(), "", videoPath, value
                )
            )
        }
    }
}
