/*
 * Runnable that dismisses the certification video preview's loading dialog. Mode 0 also finishes
 * the activity, while other modes leave it open.
 */
package app.callback

import com.galnovo.main.activity.CertificationVideoPreviewActivity

internal class DismissDialogRunnable(val activity: CertificationVideoPreviewActivity, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val c = activity
                // The isFinishing check stops a delayed run from touching a closing screen, and
                // nulling the field drops the reference to the dismissed dialog.
                if (!c.isFinishing) {
                    c.loadingDialog?.dismiss()
                    c.loadingDialog = null
                    c.finish()
                }
            }
            else -> {
                val c = activity
                if (!c.isFinishing) {
                    c.loadingDialog?.dismiss()
                    c.loadingDialog = null
                }
            }
        }
    }
}
