/*
 * Dialog action for the visitor history screen that opens the system page for this app's details,
 * addressed by a "package:" URI of its package name, then dismisses the dialog, allowing state
 * loss.
 */
package app.callback

import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import app.fragment.AppDialogFragment
import com.galnovo.main.activity.VisitorHistoryActivity

class VisitorHistorySettingsAction(private val activity: VisitorHistoryActivity) : (AppDialogFragment) -> Unit {
    override fun invoke(dialogFragment: AppDialogFragment) {
        val intent = Intent().apply {
            action = ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.parse("package:${activity.packageName}")
        }
        activity.startActivity(intent)
        dialogFragment.dismissAllowingStateLoss()
    }
}
