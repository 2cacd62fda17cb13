/*
 * Dialog callback that opens the system app-details settings screen for the owner fragment's
 * package, starts it from that fragment, and then dismisses the dialog allowing state loss.
 */
package app.livechat

import android.content.Intent
import android.net.Uri
import app.fragment.AppDialogFragment
import java.util.Objects

class OpenAppSettingsAction(val owner: BasePlayAndPushFragment) : (AppDialogFragment) -> Unit {
    override fun invoke(dialogFragment: AppDialogFragment) {
        Objects.requireNonNull(owner).let{
            val mIntent = Intent()
            mIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            mIntent.data = Uri.parse("package:" + it.activity?.packageName)
            it.startActivity(mIntent)
        }
        dialogFragment.dismissAllowingStateLoss()
    }
}
