/*
 * Receives the outcome of the permission request made before publishing a feed. When all
 * permissions are granted it opens the publish screen. When some are denied it offers a dialog
 * that leads to settings. Both results arrive as Any and are cast to Boolean, so a value of
 * another type throws ClassCastException.
 */
package app.callback

import android.content.Intent
import app.base.ResultCallback
import app.dialog.CommonConfirmDialog
import app.fragment.AppDialogFragment
import app.res.R
import app.util2.PermissionMessages
import com.galnovo.main.activity.FeedPublishActivity
import com.galnovo.main.activity.MyFeedsActivity

/**
 * 发布动态权限回调
 */
class MyFeedsPublishCallback(private val activity: MyFeedsActivity) : ResultCallback<Any>() {

    override fun onResult(t: Any) {
        val all = t as Boolean
        if (all) {
            val intent = Intent(activity.mContext, FeedPublishActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun onDetails(allGranted: Any, accessibleGroupName: List<List<String>>) {
        val all = allGranted as Boolean
        // The dialog appears only if the first group list is non-empty, but its message is built
        // from all groups.
        if (!all && accessibleGroupName[0].isNotEmpty()) {
            //弹出对话框提示用户去设置中打开权限
            val confirmDialog: AppDialogFragment =
                CommonConfirmDialog.newInstance(activity.getString(
                    R.string.permission_setting_tip),
                    PermissionMessages.buildPermissionMessage(accessibleGroupName),
                    activity.getString(
                        R.string.cancel),
                    activity.getString(R.string.main_me_v2_item_title_setting),
                    DismissDialogFragmentActionAlt,
                    PermissionSettingConfirmAction(activity)
                )
            confirmDialog.show(activity.supportFragmentManager, "ShowPhoto")
        }
    }
}
