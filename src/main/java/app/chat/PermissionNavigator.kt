/*
 * Receives the result of a permission request made for a me-page item. When permission is granted,
 * the action code picks the activity to open. When it is denied and the first permission group has
 * entries, a dialog explains what is missing and offers to open the app settings.
 */
package app.chat

import android.content.Intent
import app.base.ResultCallback
import app.dialog.CommonConfirmDialog
import app.res3.StringIds
import app.util2.PermissionMessages
import com.galnovo.dynamic.activity.AbsDynamicActivity
import com.galnovo.main.activity.BeautySettingActivity
import com.galnovo.main.activity.CertificationActivity
import com.galnovo.main.activity.CertificationSuccessActivity
import com.galnovo.main.activity.CertificationVideoActivity
import com.galnovo.main.activity.PrivateAlbumActivity

class PermissionNavigator(private val action: Int, private val page: MainMeViewHolder)
    : ResultCallback<Boolean>() {

    override fun onResult(success: Boolean) {
        if (success) {
            var intent: Intent? = null
            val context = page.context
            // 12 opens beauty settings, 13 opens the video certification, 14 depends on the auth
            // status, and 4 opens the private album. Any other code starts nothing.
            when (action) {
                12 -> intent = Intent(context, BeautySettingActivity::class.java)
                13 -> intent = Intent(context, CertificationVideoActivity::class.java)
                14 -> {
                    // Auth 0, 3 or 4 opens the certification form, and 2 opens the success page.
                    // Any other value, null included, returns without starting anything. For
                    // example, auth 1 does nothing.
                    intent = when (page.userBean?.auth) {
                        3, 4, 0 -> Intent(context, CertificationActivity::class.java)
                        2 -> Intent(context, CertificationSuccessActivity::class.java)
                        else -> return
                    }
                }
                4 -> intent = Intent(context, PrivateAlbumActivity::class.java)
                else -> return
            }
            context.startActivity(intent)
        }
    }

    override fun onDetails(success: Boolean, permissionGroups: List<List<String>>) {
        // Only the first permission group decides whether the dialog appears. The message is built
        // from all groups.
        if (!success && permissionGroups[0].isNotEmpty()) {
            val title = page.context.getString(StringIds.permission_setting_tip)
            val msg = PermissionMessages.buildPermissionMessage(permissionGroups)
            val cancel = page.context.getString(StringIds.cancel)
            val confirm = page.context.getString(StringIds.main_me_v2_item_title_setting)
            // Cancel dismisses the dialog, and confirm opens the system settings for this app.
            val dialog = CommonConfirmDialog.newInstance(title, msg, cancel, confirm,
                            DismissDialogAction, OpenSettingsAction(page))
            // Requires the page context to be an AbsDynamicActivity. Any other context throws
            // ClassCastException here.
            val fragmentManager = (page.context as AbsDynamicActivity).supportFragmentManager
            dialog.show(fragmentManager, "ShowPhoto")
        }
    }
}
