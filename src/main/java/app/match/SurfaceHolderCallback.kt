/*
 * Created attaches the holder as the display, changed triggers a redraw, and destroyed detaches it
 * with null.
 */
package app.match

import android.view.SurfaceHolder

/**
 * Passes surface lifecycle events on to the fragment's player.
 */
internal class SurfaceHolderCallback(
    private val playerFragment: FastMatchEnterFragment
) : SurfaceHolder.Callback {

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        playerFragment.aliPlayer.redraw()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        playerFragment.aliPlayer.setDisplay(holder)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // The display is detached here because the surface must not be used after surfaceDestroyed
        // returns.
        playerFragment.aliPlayer.setDisplay(null)
    }
}
