/*
 * Reports match-video playback to EventTracker and drives the match activity from player events.
 * Every logged time is the current time minus activity.startTime, which is reset when the player
 * reaches initalized. Rendering start marks the activity as matching, schedules TaskRunnable,
 * hides the loading fragment and starts the quit countdown. Completion resets the match state only
 * while the activity is at least started; otherwise it sets isCharging.
 */
package app.callback

import androidx.lifecycle.Lifecycle
import app.report.EventTracker
import app.event2.ActivityEvent
import app.event2.ContentViewEvent
import app.event2.PlaybackEvent
import app.dialog.TaskRunnable
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.galnovo.main.activity.MatchAudienceActivity

class MatchAudiencePlayerListener(private val activity: MatchAudienceActivity) :
    IPlayer.OnStateChangedListener, IPlayer.OnErrorListener, IPlayer.OnInfoListener,
    IPlayer.OnRenderingStartListener, IPlayer.OnCompletionListener {
    /** kind names the one player event the instance is registered for (0 state .. 4 completion). */
    constructor(activity: MatchAudienceActivity, kind: Int) : this(activity)

    override fun onCompletion() {
        // isAtLeast(STARTED) holds only in the STARTED and RESUMED states.
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            activity.resetMatchState()
        } else {
            activity.isCharging = true
        }
        EventTracker.recordEvent(
            ActivityEvent(
                "01010120000",
                (System.currentTimeMillis() - activity.startTime).toString(),
                "",
                activity.matchInfo?.video_url ?: "",
                28
            )
        )
    }

    override fun onError(errorInfo: ErrorInfo) {
        EventTracker.recordEvent(
            PlaybackEvent(
                "01010120000",
                "",
                activity.matchInfo?.video_url ?: "",
                errorInfo.code.value,
                errorInfo.extra,
                errorInfo.msg,
                (System.currentTimeMillis() - activity.startTime).toString()
            )
        )
    }

    override fun onInfo(infoBean: InfoBean) {
        when (infoBean.code) {
            InfoCode.LoopingStart -> {
                // A failure while building or recording this event only prints a stack trace and
                // does not leave the player callback.
                try {
                    EventTracker.recordEvent(
                        PlaybackEvent(
                            "01010120000",
                            (System.currentTimeMillis() - activity.startTime).toString(),
                            "",
                            activity.matchInfo?.video_url ?: "",
                            2
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {}
        }
    }

    override fun onRenderingStart() {
        activity.isMatching = true
        // TaskRunnable runs on timeoutHandler 5000 ms after each rendering start.
        activity.timeoutHandler.postDelayed(
            TaskRunnable(activity),
            5000L
        )

        //结束loading
        if (!activity.isFinishing) {
            activity.supportFragmentManager.beginTransaction().hide(activity.mMatchLoadingFragment).commitAllowingStateLoss()
            activity.startQuitCountdown()
        }
        EventTracker.recordEvent(
            ContentViewEvent(
                "01010120000",
                (System.currentTimeMillis() - activity.startTime).toString(),
                "", activity.matchInfo?.video_url
            )
        )
    }

    override fun onStateChanged(state: Int) {
        val stateStr: String = when (state) {
            IPlayer.idle -> {
                "idle"
            }

            IPlayer.initalized -> {
                // Times logged from here on count from initialization, for example 1500 ms later
                // gives "1500".
                activity.startTime = System.currentTimeMillis()
                "initalized"
            }

            IPlayer.prepared -> {
                "prepared"
            }

            IPlayer.started -> {
                // The first started state logs once and sets the flag; later started states skip
                // the event while it stays true.
                if (!activity.isPlaybackPaused) {
                    EventTracker.recordEvent(
                        PlaybackEvent(
                            "01010120000",
                            (System.currentTimeMillis() - activity.startTime).toString(),
                            "", activity.matchInfo?.video_url, 3
                        )
                    )
                    activity.isPlaybackPaused = true
                }
                ""
            }

            IPlayer.paused -> {
                "paused"
            }

            IPlayer.stopped -> {
                "stopped"
            }

            IPlayer.completion -> {
                "completion"
            }

            IPlayer.error -> {
                "error"
            }

            IPlayer.unknow -> {
                "unknow"
            }

            else -> ""
        }
        // Every state produces this event; started and unlisted states send an empty name.
        EventTracker.recordEvent(
            ContentViewEvent(
                "01010120000",
                (System.currentTimeMillis() - activity.startTime).toString(),
                "",
                activity.matchInfo?.video_url,
                stateStr
            )
        )
    }
}
