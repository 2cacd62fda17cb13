/*
 * Dialog action that opens the system details page for this app, addressed by a "package:" URI of
 * the activity's package name, then dismisses the dialog, allowing state loss.
 */
package app.callback

import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import app.fragment.AppDialogFragment
import com.galnovo.main.activity.UserHomeActivityV3

class UserHomeSettingsAction(
    private val activity: UserHomeActivityV3,
) : (AppDialogFragment) -> Unit {
    override fun invoke(dialogFragment: AppDialogFragment) {
        val intent = Intent()
        intent.action = ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.parse("package:${activity.packageName}")
        activity.startActivity(intent)
        dialogFragment.dismissAllowingStateLoss()
    }
}
