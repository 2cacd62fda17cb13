/*
 * One-argument function that opens the system details page for this app, then dismisses the dialog
 * it was called with.
 */
package app.callback

import android.content.Intent
import android.net.Uri
import app.fragment.AppDialogFragment
import com.galnovo.main.activity.MyInfoEditActivity
import kotlin.jvm.internal.Lambda

class OpenAppSettingsLambda(private val activity: MyInfoEditActivity) : Lambda<Unit>(1), Function1<AppDialogFragment, Unit> {

    override fun invoke(p1: AppDialogFragment) {
        // Open this app's system details page
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.parse("package:" + activity.packageName)
        activity.startActivity(intent)
        // The dialog closes only after the settings screen has been started, and allowing state
        // loss lets the dismiss go through at any point.
        p1.dismissAllowingStateLoss()
    }
}
