/*
 * Ties the activity's player to the surface lifecycle. The player is attached when the surface is
 * created and detached with null when it is destroyed, so it never draws to a dead surface, and it
 * redraws after size or format changes. Each call does nothing while the player is null.
 */
package app.welsario

import android.view.SurfaceHolder
import com.galnovo.common.welsario.WelsaRioVideoActivity

class PlayerSurfaceCallback(private val theActivity: WelsaRioVideoActivity)
    : SurfaceHolder.Callback {

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        theActivity.player?.redraw()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        theActivity.player?.setDisplay(null)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        theActivity.player?.setDisplay(holder)
    }
}
