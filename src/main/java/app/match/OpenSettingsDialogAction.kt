/*
 * Confirm action for a dialog that opens this app's system details settings page, launched from
 * the CertificationVideoFragment, and then dismisses the dialog.
 */
package app.match

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.fragment.AppDialogFragment

class OpenSettingsDialogAction(
    val fragment: CertificationVideoFragment,
) : ((AppDialogFragment) -> Unit) {

    override fun invoke(p1: AppDialogFragment) {
        fragment.apply {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.parse("package:${activity?.packageName}")
            startActivity(intent)
        }
        p1.dismissAllowingStateLoss()
    }
}
