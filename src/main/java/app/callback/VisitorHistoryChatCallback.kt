/*
 * Handles the permission result before calling a visitor from the history list. A grant starts the
 * call flow, and a refusal with a non-empty first list shows a dialog that can open app settings.
 * The activity's isProcessing flag blocks a repeated start until it is cleared.
 */
package app.callback

import app.http.CallRequestUtil
import app.chatroom.AuthChecker
import app.chatroom.VipChecker
import app.dialog.CommonConfirmDialog
import app.res.StringRes
import app.res3.StringIds
import app.util2.PermissionMessages
import app.util2.RouteNavigator
import app.util2.ToastUtil
import app.base.ResultCallback
import com.galnovo.common.bean.UserBean
import com.galnovo.main.activity.VisitorHistoryActivity

class VisitorHistoryChatCallback(
    private val activity: VisitorHistoryActivity,
    private val user: UserBean,
) : ResultCallback<Boolean>() {

    override fun onResult(granted: Boolean) {
        if (granted == true) {
            startChat(user, activity)
        }
    }

    override fun onDetails(granted: Boolean, list: List<List<String>>) {
        if (!granted) {
            val permissions: List<Any> = list[0] as List<Any>
            if (permissions.isNotEmpty()) {
                val message = activity.getString(StringIds.permission_setting_tip)
                val fullMessage = PermissionMessages.buildMessage(list)
                CommonConfirmDialog.newInstance(
                    message,
                    fullMessage,
                    activity.getString(StringIds.cancel),
                    activity.getString(StringIds.main_me_v2_item_title_setting),
                    DismissDialogFragmentActionAlt,
                    VisitorHistorySettingsAction(activity),
                ).show(activity.supportFragmentManager, "ShowPhoto")
            }
        }
    }

    private fun startChat(user: UserBean, activity: VisitorHistoryActivity) {
        // A repeated tap while a request is running only shows a toast.
        if (activity.isProcessing) {
            ToastUtil.show(activity.getString(StringRes.please_dont_repeat_your_action))
            return
        }
        activity.isProcessing = true
        // Authenticated users launch an anchor call. Otherwise, VIP users, or anyone while the
        // activity's loaded flag is false, go through an audience call check.
        if (AuthChecker.isAuthenticated()) {
            CallRequestUtil.launchAnchorCall(user.id, AnchorLaunchCallback(user, activity))
        } else if (VipChecker.isVip2() || !activity.loaded) {
            CallRequestUtil.checkAudienceCall(user.id, 1, AudienceCheckCallback(user, activity))
        } else {
            // The VIP route sends no request, so the flag is cleared here at once.
            RouteNavigator.openVip("visitor_history", 6)
            activity.isProcessing = false
        }
    }
}
