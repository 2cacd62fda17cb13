/*
 * Dialog action that opens this app's system details settings page, addressed by a package: URI of
 * the activity's package name, then dismisses the dialog even after state is saved.
 */
package app.callback

import android.content.Intent
import android.net.Uri
import app.fragment.AppDialogFragment
import com.galnovo.main.activity.RecommendDialogActivity

class RecommendOpenSettingsAction(private val activity: RecommendDialogActivity) :
    Function1<AppDialogFragment, Unit> {
    override fun invoke(dialogFragment: AppDialogFragment) {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.parse("package:" + activity.packageName)
        activity.startActivity(intent)
        dialogFragment.dismissAllowingStateLoss()
    }
}
