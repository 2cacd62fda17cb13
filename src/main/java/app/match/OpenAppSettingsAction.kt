/*
 * Dialog button action that opens this app's system details screen, built from the activity's
 * package name, then dismisses the dialog, allowing state loss so it does not throw after
 * onSaveInstanceState.
 */
package app.match

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.fragment.AppDialogFragment

class OpenAppSettingsAction(val fragment: CertificationPhotoFragment) : (AppDialogFragment) -> Unit {
    override fun invoke(dialogFragment: AppDialogFragment) {
        val intent = Intent()
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
        val activity: Activity? = fragment.activity
        var packageName = activity?.packageName
        intent.setData(Uri.parse("package:" + packageName))
        fragment.startActivity(intent)
        dialogFragment.dismissAllowingStateLoss()
    }
}
