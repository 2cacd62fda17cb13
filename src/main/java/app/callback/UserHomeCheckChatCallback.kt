/*
 * Receives the result of a permission request made before a call from a user's home page. When
 * permission is granted, it starts the call. When it is refused, it offers a dialog that either
 * dismisses or opens the app settings.
 */
package app.callback

import app.chatroom.VipChecker
import app.dialog.CommonConfirmDialog
import app.res3.StringIds
import app.util2.PermissionMessages
import app.util2.RouteNavigator
import app.base.ResultCallback
import com.galnovo.main.activity.UserHomeActivityV3

class UserHomeCheckChatCallback(
    private val activity: UserHomeActivityV3,
    private val type: Int,
) : ResultCallback<Boolean>() {

    override fun onResult(b: Boolean) {
        if (b) {
            launchCall()
        }
    }

    override fun onDetails(b: Boolean, list: List<List<String>>) {
        if (!b) {
            // The settings prompt is shown only when the first returned list is non-empty.
            val permissions: List<Any> = list[0] as List<Any>
            if (permissions.isNotEmpty()) {
                val message = activity.getString(StringIds.permission_setting_tip)
                val fullMessage = PermissionMessages.buildMessage(list)
                CommonConfirmDialog.newInstance(
                    message, fullMessage,
                    activity.getString(StringIds.cancel),
                    activity.getString(StringIds.main_me_v2_item_title_setting),
                    DismissDialogFragmentAction,
                    UserHomeSettingsAction(activity),
                ).show(activity.supportFragmentManager, "ShowPhoto")
            }
        }
    }

    /**
     * An authorized user starts an anchor call. Otherwise, with a user loaded, VIP status or no
     * VIP requirement starts an audience call, and any other case opens the VIP page.
     */
    private fun launchCall() {
        if (AuthUtil.isAuthorized()) {
            activity.videoCallTracker?.startAnchorCall(activity.anchorId, type, activity.user)
        } else if (activity.user != null) {
            if (VipChecker.isVip2() || !activity.isNeedVip) {
                activity.videoCallTracker?.startAudienceCall(activity.anchorId, type, activity.user)
            } else {
                RouteNavigator.openVip("achorpage_Call", 6)
            }
        }
    }
}
