/*
 * Keeps the album video player attached to the surface. The display is set on creation, redrawn on
 * change and cleared on destruction, and each step is skipped when player is null.
 */
package app.callback

import android.view.SurfaceHolder
import com.galnovo.main.activity.AlbumVideoActivity

class ProfileSurfaceCallback(private val activity: AlbumVideoActivity) : SurfaceHolder.Callback {
    override fun surfaceCreated(holder: SurfaceHolder) {
        activity.player?.setDisplay(holder)
    }

    override fun surfaceChanged(
        holder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int
    ) {
        activity.player?.redraw()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        activity.player?.setDisplay(null)
    }
}
