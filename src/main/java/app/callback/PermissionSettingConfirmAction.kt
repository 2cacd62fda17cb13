package app.callback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import app.fragment.AppDialogFragment

/** Confirm button of the permission prompt: opens this app's system settings page and closes the dialog. */
class PermissionSettingConfirmAction(private val activity: Activity) : (AppDialogFragment) -> Unit {
    override fun invoke(dialogFragment: AppDialogFragment) {
        val intent = Intent()
        intent.action = ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.parse("package:${activity.packageName}")
        activity.startActivity(intent)
        dialogFragment.dismissAllowingStateLoss()
    }
}
