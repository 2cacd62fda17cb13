/*
 * Builds an APPLICATION_DETAILS_SETTINGS intent for "package:" plus this app's package name and
 * starts it, then dismisses the dialog that triggered it, allowing state loss so the dismissal
 * still goes through after the activity state is saved.
 */
package app.callback

import android.content.Intent
import android.net.Uri
import app.fragment.AppDialogFragment
import com.galnovo.main.activity.TransparentDialogActivity

/** 打开应用详情设置页并关闭对话框的动作。 */
internal class OpenAppSettingsAction(
    private val activity: TransparentDialogActivity,
) : Function1<AppDialogFragment, Unit> {
    override fun invoke(dialog: AppDialogFragment) {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.parse("package:" + activity.packageName)
        activity.startActivity(intent)
        dialog.dismissAllowingStateLoss()
    }
}
