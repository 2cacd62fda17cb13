/*
 * Opens the system app-details settings screen for the fragment's package, then dismisses the
 * dialog it was invoked with.
 */
package app.match

import android.content.Intent
import android.net.Uri
import app.fragment.AppDialogFragment

class PermissionSettingsLambda(val fragment: PhotoEditFragment) : (AppDialogFragment) -> Unit {
    override fun invoke(dialog: AppDialogFragment) {
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.data = Uri.parse("package:${fragment.activity?.packageName}")
        fragment.startActivity(intent)
        dialog.dismissAllowingStateLoss()
    }
}
