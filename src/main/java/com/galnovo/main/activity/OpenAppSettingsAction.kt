/*
 * Dialog action that opens the system app-details settings screen for the host activity's own
 * package, then dismisses the dialog.
 */
package com.galnovo.main.activity

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.fragment.AppDialogFragment

class OpenAppSettingsAction(
    private val activity: HostVerifyBeforeActivity
) : (AppDialogFragment) -> Unit {
    override fun invoke(dialogFragment: AppDialogFragment) {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The package: URI selects this app's own details page.
            data = Uri.parse("package:${activity.packageName}")
        }
        activity.startActivity(intent)
        dialogFragment.dismissAllowingStateLoss()
    }
}
