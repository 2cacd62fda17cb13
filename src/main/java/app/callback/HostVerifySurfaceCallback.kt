/*
 * Ties the host verification video player to the surface's lifecycle. The player is attached when
 * the surface is created, redrawn when its size changes and detached when it is destroyed. Each
 * step does nothing while there is no player.
 */
package app.callback

import android.view.SurfaceHolder
import com.galnovo.main.activity.HostVerifyActivity

class HostVerifySurfaceCallback(private val activity: HostVerifyActivity) : SurfaceHolder.Callback {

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
