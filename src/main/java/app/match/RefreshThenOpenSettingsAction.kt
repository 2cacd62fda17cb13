/*
 * Dismisses the dialog and refreshes the owner, in that order, before the settings activity is
 * started.
 */
package app.match

import android.content.Intent
import android.net.Uri
import app.fragment.AppDialogFragment

internal class RefreshThenOpenSettingsAction(
    private val owner: MatchLoadingFragment3
) : (AppDialogFragment) -> Unit {

    override fun invoke(dialogFragment: AppDialogFragment) {
        dialogFragment.dismissAllowingStateLoss()
        owner.refresh()
        // Open this app's page in the system settings
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        // The uri takes the form package:<name>, using the owner activity's package name.
        intent.data = Uri.parse("package:${owner.activity?.packageName}")
        owner.startActivity(intent)
    }
}
