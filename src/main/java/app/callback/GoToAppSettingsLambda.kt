/*
 * Dialog action that opens the system app-details settings page for this app, using a package: URI
 * built from the activity's package name, and then dismisses the dialog.
 */
package app.callback

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.fragment.AppDialogFragment
import com.galnovo.main.activity.MyFeedsActivity

internal class GoToAppSettingsLambda(private val activity: MyFeedsActivity) : (AppDialogFragment) -> Unit {
    override fun invoke(dialog: AppDialogFragment) {
        val c = activity
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.parse("package:" + c.packageName)
        intent.setData(uri)
        c.startActivity(intent)
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws if state has
        // already been saved as the settings screen takes over.
        dialog.dismissAllowingStateLoss()
    }
}
