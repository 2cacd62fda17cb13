/*
 * Turns the Aliyun player's callbacks on the album video screen into EventTracker records. Each
 * record carries the elapsed wall-clock milliseconds since activity.playbackPosition, and that
 * start time is stamped when the player reports state 1. onStateChanged logs a ContentViewEvent
 * for every state and, on state 3, a one-off PlaybackEvent guarded by activity.wasPlaying. onInfo
 * logs a PlaybackEvent with code 2 at each loop start. onCompletion marks the activity loaded,
 * shows the play button and logs an ActivityEvent with code 28.
 */
package app.callback

import android.view.View
import android.widget.ImageView
import app.event2.ActivityEvent
import app.event2.ContentViewEvent
import app.event2.PlaybackEvent
import app.report.EventTracker
import app.res3.ViewIds
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.galnovo.main.activity.AlbumVideoActivity

/**
 * AlbumVideoActivity 中播放器的监听器
 *
 * 同时实现 [IPlayer.OnStateChangedListener]、[IPlayer.OnInfoListener]、
 * [IPlayer.OnCompletionListener]，负责记录视频播放事件到 [EventTracker]。
 */
internal class AlbumPlayerListener(
  private val activity: AlbumVideoActivity,
  private val videoId: String?,
  private val type: Int
) : IPlayer.OnStateChangedListener, IPlayer.OnInfoListener, IPlayer.OnCompletionListener {

  /**
   * The label is only chosen here; the ContentViewEvent below is recorded for every state, and a
   * state outside -1..7 gets an empty label.
   */
  override fun onStateChanged(state: Int) {
    val stateStr = when (state) {
      -1 -> "unknow"
      0 -> "idle"
      1 -> {
        // Later durations are measured from this time, so any state reported before state 1
        // measures from whatever value the activity already holds.
        activity.playbackPosition = System.currentTimeMillis()
        "initalized"
      }
      2 -> "prepared"
      3 -> {
        // Once wasPlaying is set, later starts skip the PlaybackEvent. For example, initialized at
        // 1000 ms and started at 1450 ms records "450".
        if (!activity.wasPlaying) {
          EventTracker.recordEvent(
            PlaybackEvent(
              "01010000000",
              (System.currentTimeMillis() - activity.playbackPosition).toString(),
              "",
              videoId,
              3
            )
          )
          activity.wasPlaying = true
        }
        "started"
      }
      4 -> "paused"
      5 -> "stopped"
      6 -> "completion"
      7 -> "error"
      else -> ""
    }
    EventTracker.recordEvent(
      ContentViewEvent(
        "01010000000",
        (System.currentTimeMillis() - activity.playbackPosition).toString(),
        "",
        videoId,
        stateStr
      )
    )
  }

  override fun onInfo(infoBean: InfoBean) {
    // This is an identity check against the LoopingStart enum constant, so only loop restarts are
    // logged and other info codes are ignored.
    if (infoBean.getCode() === InfoCode.LoopingStart) {
      EventTracker.recordEvent(
        PlaybackEvent(
          "01010000000",
          (System.currentTimeMillis() - activity.playbackPosition).toString(),
          "",
          videoId,
          2
        )
      )
    }
  }

  override fun onCompletion() {
    // These activity changes happen before the event is recorded, so the play button reappears
    // even if tracking does nothing.
    activity.isLoaded = true
    activity.findViewById<ImageView>(ViewIds.btn_play).visibility = View.VISIBLE
    EventTracker.recordEvent(
      ActivityEvent(
        "01010000000",
        (System.currentTimeMillis() - activity.playbackPosition).toString(),
        "",
        videoId,
        28
      )
    )
  }
}
