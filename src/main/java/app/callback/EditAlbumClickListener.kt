/*
 * Handles taps on the album video preview for pausing and playing. Visibility of the play icon
 * (iv_video), the image (siv) and the video surface records which state the preview is in. When
 * playing, activity flags decide between three cases: load and start the media on the first play,
 * restart from the beginning, or resume.
 */
package app.callback

import android.text.TextUtils
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import app.res3.ViewIds
import com.aliyun.player.source.UrlSource
import com.galnovo.main.activity.EditAlbumActivity

/**
 * action 0 pauses the video, any other value plays it
 */
class EditAlbumClickListener(
    val activity: EditAlbumActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // iv_video is GONE only after a play tap has hidden it, so a pause tap while the icon
            // already shows does nothing.
            0 -> if (activity.findViewById<ImageView>(ViewIds.iv_video)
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
            else -> {
                activity.findViewById<ImageView>(ViewIds.iv_video)
                    .setVisibility(View.GONE)
                activity.findViewById<ImageView>(ViewIds.siv)
                    .setVisibility(View.GONE)
                activity.findViewById<SurfaceView>(ViewIds.txc_video)
                    .setVisibility(View.VISIBLE)
                // isActive is cleared before loading, so only the first play tap loads the source.
                // If loading throws, later taps skip this branch and only call start.
                if (activity.isActive) {
                    activity.isActive = false

                    // With no media path, the first tap shows the empty surface and starts
                    // nothing.
                    if (!TextUtils.isEmpty(activity.mediaVideoPath)) {
                        try {
                            val    urlSource = UrlSource()
                            urlSource.setUri(activity.mediaVideoPath)
                            activity.player?.setDataSource(urlSource)
                            activity.player?.prepare()
                            activity.player?.start()
                        } catch (e:Exception) {
                            e.printStackTrace()
                        }
                    }
                } else if (activity.isPrepared) {
                    activity.player?.seekTo(0)
                    activity.player?.start()
                    activity.isPrepared = false
                } else {
                    activity.player?.start()
                }
            }
        }
    }
}
