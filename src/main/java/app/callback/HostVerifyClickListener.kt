/*
 * Handles the host verification screen's video controls and its close action. Action 0 pauses, 1
 * plays, and any other value finishes the activity. Visibility of the play icon (iv_video), the
 * image (siv) and the surface marks the play state. The enabled and isPlayCompleted flags decide
 * whether a play tap loads the video, restarts it or resumes it.
 */
package app.callback

import android.text.TextUtils
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import app.res3.ViewIds
import com.aliyun.player.source.UrlSource
import com.galnovo.main.activity.HostVerifyActivity

/**
 * action 0 pauses the video, 1 plays it, any other value closes the activity
 */
class HostVerifyClickListener(
    val activity: HostVerifyActivity,
    val action:Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The icon is GONE only after a play tap hid it, so pausing happens only while the
                // preview is showing video.
                if (activity.findViewById<ImageView>(ViewIds.iv_video)
                        .getVisibility() == View.GONE
                ) {
                    activity.findViewById<ImageView>(ViewIds.siv)
                        .setVisibility(View.GONE)
                    activity.findViewById<SurfaceView>(ViewIds.txc_video)
                        .setVisibility(View.VISIBLE)
                    activity.player?.pause()
                    activity.findViewById<ImageView>(ViewIds.iv_video)
                        .setVisibility(View.VISIBLE)
                }
            }
            1 -> {
                activity.findViewById<ImageView>(ViewIds.iv_video)
                    .setVisibility(View.GONE)
                activity.findViewById<ImageView>(ViewIds.siv)
                    .setVisibility(View.GONE)
                activity.findViewById<SurfaceView>(ViewIds.txc_video)
                    .setVisibility(View.VISIBLE)
                // enabled is cleared before loading, so only the first play tap sets the data
                // source. A thrown error is printed, and later taps fall through to the restart or
                // resume branches.
                if (activity.enabled) {
                    activity.enabled = false

                    // An empty videoPath leaves the surface visible but starts nothing.
                    if (!TextUtils.isEmpty(activity.videoPath)) {
                        try {
                            val    urlSource = UrlSource();
                            urlSource.setUri(activity.videoPath)
                            activity.player?.setDataSource(urlSource)
                            activity.player?.prepare()
                            activity.player?.start()
                        } catch (e:Exception) {
                            e.printStackTrace()
                        }
                    }
                } else if (activity.isPlayCompleted) {
                    activity.player?.seekTo(0)
                    activity.player?.start()
                    activity.isPlayCompleted = false
                } else {
                    activity.player?.start()
                }
            }
            else -> {
                activity.finish()
            }
        }
    }
}
