/*
 * Binds the activity's player to the preview surface while the surface exists. The display is
 * attached on creation, redrawn on a size or format change and detached on destruction. Each step
 * is skipped when player is null.
 */
package app.callback

import android.view.SurfaceHolder
import com.galnovo.main.activity.EditAlbumActivity

class EditAlbumSurfaceCallback(private val activity: EditAlbumActivity) : SurfaceHolder.Callback {
    override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
        activity.player?.setDisplay(surfaceHolder)
    }

    override fun surfaceChanged(
        surfaceHolder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int
    ) {
        activity.player?.redraw()
    }

    override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
        activity.player?.setDisplay(null)
    }

}
