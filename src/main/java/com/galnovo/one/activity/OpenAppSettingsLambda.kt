/*
 * A function object that opens the system app-details settings screen for the activity's own
 * package through a package: URI, then dismisses the dialog fragment it was invoked with, allowing
 * state loss.
 */
package com.galnovo.one.activity

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.fragment.AppDialogFragment

class OpenAppSettingsLambda constructor(private val activity: ChatV2AudienceActivity) : (AppDialogFragment) -> Unit {
    override fun invoke(dialogFragment: AppDialogFragment) {
        val intent = Intent()
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri: Uri = Uri.parse("package:${activity.getPackageName()}")
        intent.setData(uri)
        activity.startActivity(intent)
        dialogFragment.dismissAllowingStateLoss()
    }
}
