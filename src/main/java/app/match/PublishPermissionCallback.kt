/*
 * Handles the permission request made before publishing a feed. A grant opens FeedPublishActivity.
 * A denial with entries in the first details list shows a dialog that can send the user to this
 * app's system settings page.
 */
package app.match

import android.content.Intent
import android.net.Uri
import com.galnovo.main.activity.FeedPublishActivity
import app.dialog.CommonConfirmDialog
import app.base.ResultCallback
import app.res3.StringIds
import app.util2.PermissionMessages

/**
 * 申请权限回调
 */
class PublishPermissionCallback(private val owner: MyFeedsFragment) :
    ResultCallback<Boolean>() {

    override fun onResult(result: Boolean?) {
        // A null result throws here, so callers must pass a value.
        val r = result as Boolean
        if (r) {
            // 权限通过，进入发布动态页
            val i = Intent(owner.activity, FeedPublishActivity::class.java)
            owner.startActivity(i)
        }
    }

    override fun onDetails(result: Boolean, details: List<List<String>>) {
        val r = result as Boolean
        if (!r) {
            // Only details[0] decides whether to prompt, but the message itself is built from all
            // of details.
            if (!(details[0] as Collection<*>).isEmpty()) {
                // show dialog
                val title: String = owner.getString(StringIds.permission_setting_tip)
                val desc = PermissionMessages.buildPermissionMessage(details)
                val cancelStr = owner.getString(StringIds.cancel)
                val confirmStr: String = owner.getString(StringIds.main_me_v2_item_title_setting)


                // Cancel runs PublishSettingsCancelAction. Confirm opens the app details settings
                // for this package, then dismisses. The dialog is shown through the child fragment
                // manager.
                CommonConfirmDialog.newInstance(title, desc, cancelStr, confirmStr,
                     DISMISS,
                    { dialog -> // 确认后打开应用设置页
                        val activity = owner.getActivity()
                        val settingsIntent = Intent()
                        settingsIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        settingsIntent.setData(Uri.parse("package:" + activity?.getPackageName()))
                        owner.startActivity(settingsIntent)
                        dialog.dismissAllowingStateLoss()
                    }).show(owner.getChildFragmentManager(), "ShowPhoto")
            }
        }
    }

    companion object {
        private val DISMISS = PublishSettingsCancelAction

    }
}
