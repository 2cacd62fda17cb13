/*
 * Confirm-dialog action that opens the system's app details settings for this package, where the
 * user can grant denied permissions, and then dismisses the dialog.
 */
package app.chat

import android.content.Intent
import android.net.Uri
import app.fragment.AppDialogFragment

class OpenSettingsAction(private val page: MainMeViewHolder): ((AppDialogFragment) -> Unit) {
    override fun invoke(dialogFragment: AppDialogFragment) {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        // The "package:" URI selects which app's details page the settings screen opens.
        intent.data = Uri.parse("package:" + page.context.packageName)
        page.context.startActivity(intent)
        dialogFragment.dismissAllowingStateLoss()
    }
}
