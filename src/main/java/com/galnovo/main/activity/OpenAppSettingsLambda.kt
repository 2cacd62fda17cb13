/*
 * Builds a callback that opens this app's system details settings page from the activity and then
 * closes the dialog that invoked it. The package URI comes from the activity's own packageName.
 */
package com.galnovo.main.activity

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.fragment.AppDialogFragment

class OpenAppSettingsLambda(
    private val self: CertificationVideoActivity,
) : (AppDialogFragment) -> Unit {
    override fun invoke(dialog: AppDialogFragment) {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.parse("package:${self.packageName}")
        }
        self.startActivity(intent)
        dialog.dismissAllowingStateLoss()
    }
}
