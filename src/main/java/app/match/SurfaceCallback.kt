/*
 * Ties the story video player to the surface lifecycle: it attaches the display when the surface
 * is created, redraws on size or format changes and detaches it on destruction, doing nothing
 * while the player is null.
 */
package app.match

import android.view.SurfaceHolder

class SurfaceCallback(private val owner: StoryVideoFragment) : SurfaceHolder.Callback {
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        owner.player?.redraw()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        owner.player?.setDisplay(holder)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        owner.player?.setDisplay(null)
    }
}
