/*
 * Permission callback for the profile edit screen. A granted result opens the voice intro for the
 * given item and position. A refusal whose first detail list is non-empty shows a confirm dialog
 * that either dismisses itself or leads to the permission settings.
 */
package app.callback

import app.base.ResultCallback
import com.galnovo.main.activity.MyInfoEditActivity
import com.galnovo.main.bean.MyInfoEditItemInfo
import app.dialog.CommonConfirmDialog
import app.res3.StringIds
import app.util2.PermissionMessages

class MyInfoPermissionCallback(private val activity: MyInfoEditActivity, private val info: MyInfoEditItemInfo, private val position: Int) : ResultCallback<Any>() {
    override fun onResult(result: Any?) {
        if (result == java.lang.Boolean.TRUE) activity.showVoiceIntro(info, position)
    }

    override fun onDetails(result: Any?, list: List<List<String>>?) {
        // result must be a non-null Boolean and list must hold at least one entry, because both
        // are cast and indexed without checks.
        if (!(result as Boolean) && list!![0].let { it as Collection<*> }.isNotEmpty()) CommonConfirmDialog.newInstance(activity.getString(StringIds.permission_setting_tip), PermissionMessages.buildPermissionMessage(list), activity.getString(StringIds.cancel), activity.getString(StringIds.main_me_v2_item_title_setting), DismissDialogFragmentActionAlt, PermissionSettingConfirmAction(activity)).show(activity.getSupportFragmentManager(), "ShowPhoto")
    }
}
