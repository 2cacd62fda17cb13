/*
 * Acts on a permission check before calling the recommended anchor at position. On success it
 * starts an audience call, or opens the VIP page when the activity requires VIP and the user has
 * none. On a denial, it shows a dialog offering cancel or opening the app's settings.
 */
package app.callback

import app.base.ResultCallback
import app.chatroom.VipChecker
import app.dialog.CommonConfirmDialog
import app.res3.StringIds
import app.util2.PermissionMessages
import app.util2.RouteNavigator
import com.galnovo.main.activity.RecommendDialogActivity

class RecommendCheckCallback(
    private val activity: RecommendDialogActivity,
    private val position: Int
) : ResultCallback<Boolean>() {
    override fun onResult(result: Boolean) {
        if (result) {
            // A null entry is skipped; position must lie within hotAnchors.
            val bean = activity.hotAnchors[position]
            if (bean != null) {
                if (!VipChecker.isVip() && activity.needVip) {
                    RouteNavigator.openVipPage("recommand_Call", 6)
                } else {
                    activity.video_call.startAudienceCall(bean.id, 1, bean)
                }
            }
        }
    }

    override fun onDetails(result: Boolean, list: List<List<String>>) {
        // list must have a first element; an empty first list shows no dialog.
        if (!result && list[0].isNotEmpty()) {
            val title = activity.getString(StringIds.permission_setting_tip)
            // The message text is built from all the lists passed in.
            val message = PermissionMessages.buildPermissionMessage(list)
            val negative = activity.getString(StringIds.cancel)
            val positive = activity.getString(StringIds.main_me_v2_item_title_setting)
            CommonConfirmDialog.newInstance(
                title,
                message,
                negative,
                positive,
                RecommendSettingsCancelAction,
                RecommendOpenSettingsAction(activity)
            )
                .show(activity.supportFragmentManager, "ShowPhoto")
        }
    }
}
