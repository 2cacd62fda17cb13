/*
 * Receives the permission outcome for MainMatchV3PrepareFragment. onResult marks the fragment as
 * checked and runs onGranted only on an explicit true. onDetails shows the settings dialog when
 * permission was refused and the first inner list is non-empty. That dialog's confirm button opens
 * the app's system settings page.
 */
package app.match

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.base.ResultCallback
import app.dialog.CommonConfirmDialog
import app.res3.StringIds
import app.util2.PermissionMessages

/**
 * Permission handler for the prepare screen; unlike MatchStartPermissionCallback it has no matching flag
 * and stops nothing on refusal.
 */
class PreparePermissionCallback(
    private val fragment: MainMatchV3PrepareFragment,
    private val onGranted: () -> Unit,
) : ResultCallback<Boolean>() {

    override fun onResult(result: Boolean?) {
        // The flag is set before the result is inspected, so refusal and null also count as
        // checked.
        fragment.permissionsChecked = true
        if (result == true) {
            onGranted.invoke()
        }
    }

    override fun onDetails(result: Boolean, list: List<List<String>>) {
        val allSuccess = result

        // If everything was granted, or the first list is empty, no dialog appears.
        if (!allSuccess && list[0].isNotEmpty()) {
            fragment.activity?.supportFragmentManager?.let {
                CommonConfirmDialog.newInstance(
                    fragment.getString(StringIds.permission_setting_tip),
                    PermissionMessages.buildPermissionMessage(list),
                    fragment.getString(StringIds.cancel),
                    fragment.getString(StringIds.main_me_v2_item_title_setting),
                    PrepareSettingsCancelAction.INSTANCE
                ) {
                    MainMatchV3PrepareFragment.frontCamera

                    fragment.apply {
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // A "package:" URI with ACTION_APPLICATION_DETAILS_SETTINGS targets this
                        // app's own details page.
                        intent.data = Uri.parse("package:${activity?.packageName}")
                        startActivity(intent)
                    }
                    // The dialog is dismissed only after the settings activity has been started.
                    it.dismissAllowingStateLoss()
                }.show(it, "ShowPhoto")
            }
        }
    }
}
