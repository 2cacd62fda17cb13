/*
 * Connects a TextureView's surface to IncomingCallFragment2's player. Each available texture is
 * wrapped in a new Surface that is handed to the player, a size change triggers redraw, and on
 * destroy the display is cleared and the wrapper released.
 */
package app.livechat

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView

class SurfaceListener(val f: IncomingCallFragment2) : TextureView.SurfaceTextureListener {
    private var surfaceWrapper: Surface? = null
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        f.player?.redraw()
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // Releases the wrapper from any earlier texture before wrapping the new one, so only one
        // Surface is held at a time.
        surfaceWrapper?.release()
        val wrapper = Surface(surface)
        surfaceWrapper = wrapper
        f.player?.setSurface(wrapper)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        f.player?.setDisplay(null)
        surfaceWrapper?.release()
        surfaceWrapper = null
        // Returning true tells TextureView that it may release the SurfaceTexture itself.
        return true
    }
}
