/*
 * Player listener for AlbumVideoActivity that records playback analytics for one video id. On
 * error it logs a PlaybackEvent with the error code, extra and message; on the first rendered
 * frame it hides the play button and logs a ContentViewEvent. Both events carry the current time
 * minus the activity's playbackPosition, as a string.
 */
package app.callback

import android.view.View
import android.widget.ImageView
import app.event2.ContentViewEvent
import app.event2.PlaybackEvent
import app.report.EventTracker
import app.res3.ViewIds
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.galnovo.main.activity.AlbumVideoActivity

class PlayerListener(val activity: AlbumVideoActivity, val videoId: String?) :
    IPlayer.OnErrorListener, IPlayer.OnRenderingStartListener {

    /**
     * Takes the same two values as the primary constructor, in the opposite order.
     */
    constructor(videoId: String?, activity: AlbumVideoActivity) : this(activity, videoId)

    override fun onError(errorInfo: ErrorInfo) {
        EventTracker.recordEvent(
            PlaybackEvent(
                "01010000000",
                "",
                videoId,
                errorInfo.code.getValue(),
                errorInfo.extra,
                errorInfo.msg,
                (System.currentTimeMillis() - activity.playbackPosition).toString()
            )
        )
    }

    override fun onRenderingStart() {
        activity.findViewById<ImageView>(ViewIds.btn_play).visibility = View.GONE
        EventTracker.recordEvent(
            ContentViewEvent(
                "01010000000",
                (System.currentTimeMillis() - activity.playbackPosition).toString(),
                "",
                videoId
            )
        )
    }
}
