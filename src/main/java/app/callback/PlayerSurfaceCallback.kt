/*
 * Attaches the preview activity's player to the SurfaceHolder while the surface exists and
 * detaches it when the surface is destroyed. A size or format change asks the player to redraw.
 * Each call does nothing while player is null.
 */
package app.callback

import android.view.SurfaceHolder
import com.galnovo.main.activity.CertificationVideoPreviewActivity

internal class PlayerSurfaceCallback(val activity: CertificationVideoPreviewActivity) : SurfaceHolder.Callback {
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        activity.player?.setDisplay(null)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        activity.player?.setDisplay(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        activity.player?.redraw()
    }
}
