/*
 * Ties the preview activity's player to the SurfaceView lifecycle. It attaches the display on
 * creation, redraws on size or format changes and detaches on destruction. Each call is skipped
 * while player is null.
 */
package app.callback

import android.view.SurfaceHolder
import com.galnovo.main.activity.FeedPreviewVideoActivity

/**
 * description : SurfaceView状态变化
 */
class PreviewSurfaceCallback(private val activity: FeedPreviewVideoActivity) : SurfaceHolder.Callback {
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        activity.player?.redraw()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        activity.player?.setDisplay(holder)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        activity.player?.setDisplay(null)
    }
}
