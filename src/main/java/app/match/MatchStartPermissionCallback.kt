/*
 * Receives the permission outcome for starting a match on MatchLoadingFragment3. Every path,
 * whether onResult, onDetails or onError, clears fragment.matchStarted. onGranted runs only on an
 * explicit true. onDetails either stops matching, does nothing, or shows a dialog leading to app
 * settings.
 */
package app.match

import app.base.ResultCallback
import app.dialog.CommonConfirmDialog
import app.res3.StringIds
import app.util2.PermissionMessages

class MatchStartPermissionCallback(
    private val onGranted: () -> Unit,
    private val fragment: MatchLoadingFragment3,
) : ResultCallback<Boolean>() {

    override fun onResult(result: Boolean?) {
        if (result == true) {
            onGranted.invoke()
        }
        // The flag is cleared even after onGranted runs, so the start action can be triggered
        // again.
        fragment.matchStarted = false
    }

    override fun onDetails(result: Boolean, list: List<List<String>>) {
        val allSuccess = result

        fragment.matchStarted = false

        // There are three cases. If all are granted, it returns. If some were refused but the
        // first list is empty, it stops matching and returns. If some were refused and the first
        // list is non-empty, it falls through to the dialog.
        if (allSuccess || list[0].isEmpty()) {
            if (!allSuccess) {
                MatchLoadingFragment3.stopMatching(fragment)
            }
            return
        }

        fragment.activity?.supportFragmentManager?.let {
            CommonConfirmDialog.newInstance(
                fragment.getString(StringIds.permission_setting_tip),
                PermissionMessages.buildPermissionMessage(list),
                fragment.getString(StringIds.cancel),
                fragment.getString(StringIds.main_me_v2_item_title_setting),
                DismissAndRefreshAction(fragment),
                RefreshThenOpenSettingsAction(fragment)
            ).show(it, "ShowPhoto")
        }
    }

    override fun onError(code: String?, msg: Throwable?) {
        fragment.matchStarted = false
    }
}
