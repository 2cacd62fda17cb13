/*
 * Opens the system app-details settings screen for the host activity's package, then dismisses the
 * triggering dialog, allowing state loss so this still runs after the fragment state is saved.
 */
package app.match

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import app.fragment.AppDialogFragment

class AppSettingsDialogAction(private val fragment: GestureCertificationFragment) : Function1<AppDialogFragment, Unit> {
    override fun invoke(dialog: AppDialogFragment) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.parse("package:${fragment.activity?.packageName}")
        fragment.startActivity(intent)
        dialog.dismissAllowingStateLoss()
    }
}
