/*
 * Dialog action that opens the system app-details settings screen for the host activity's package,
 * then dismisses the dialog, allowing state loss.
 */
package app.match

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.fragment.AppDialogFragment

class OpenSettingsAction(private val owner: HomeVideoFragment) : (AppDialogFragment) -> Unit {

    override fun invoke(dialogFragment: AppDialogFragment) {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.parse("package:${owner.activity?.packageName}")
        }
        owner.startActivity(intent)
        dialogFragment.dismissAllowingStateLoss()
    }
}
