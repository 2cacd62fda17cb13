/*
 * Adapts a permission request result. `onResult` forwards the granted flag to the given function.
 * `onDetails` does nothing on success. On failure, when the first group of permission names is
 * non-empty, it opens a confirm dialog whose message is built from all the groups. The dialog
 * offers cancel and an app-settings action.
 */
package app.callback

import app.base.ResultCallback
import app.dialog.CommonConfirmDialog
import app.res3.StringIds
import app.util2.PermissionMessages
import com.galnovo.main.activity.TransparentDialogActivity

class PermissionResultListener(
    private val callback: Function1<Boolean, Unit>,
    private val activity: TransparentDialogActivity
) : ResultCallback<Boolean>() {
    @Override
    override fun onResult(result: Boolean) {
        callback.invoke(result)
    }

    @Override
    override fun onDetails(success: Boolean?, list: List<List<String>>) {
        // A true `success` means there is nothing to explain, so no dialog is shown.
        if (success!!) {
            return
        }
        // Only `list[0]` decides whether the dialog appears, but `buildPermissionMessage` receives
        // every group.
        if (!list[0].isEmpty()) {
            val title: String = activity.getString(StringIds.permission_setting_tip)
            val message: String = PermissionMessages.buildPermissionMessage(list)
            val button1: String = activity.getString(StringIds.cancel)
            val button2: String = activity.getString(StringIds.main_me_v2_item_title_setting)
            // Cancel runs PermissionResultCancelAction. The settings button runs OpenAppSettingsAction on
            // this activity.
            val confirmDialog: CommonConfirmDialog = CommonConfirmDialog.newInstance(
                title, message, button1, button2,
                PermissionResultCancelAction,
                OpenAppSettingsAction(activity)
            )
            // The dialog is shown on the activity's support fragment manager under the tag
            // "ShowPhoto".
            confirmDialog.show(
                activity.getSupportFragmentManager(),
                "ShowPhoto"
            )
        }
    }
}
