package app.match

import app.base.ResultCallback
import app.dialog.CommonConfirmDialog
import app.res.StringRes
import app.res3.StringIds
import app.util2.PermissionMessages
import app.util2.ToastUtil
import com.galnovo.main.bean.MainPageBean
import app.http.CallRequestUtil

/**
 * Captured references:
 * - mainPage: the MainPageBean to request
 * - fragment: the HomeVideoFragment
 *
 * onResult → if not finishing and granted, requests the page unless a request is already running.
 * onDetails → builds permission denial message and shows CommonConfirmDialog.
 * When the user clicks "Settings", launches OpenSettingsAction.
 */
class MainPagePermissionCallback(
    val fragment: HomeVideoFragment,
    val mainPage: MainPageBean
) : ResultCallback<Boolean>() {

    override fun onResult(o: Boolean) {
        val success = o as Boolean
        val activity = fragment.activity
        // A finishing or missing activity stops here.
        if (activity == null || activity.isFinishing) return
        if (!success) return

        // loaded is set before the request is sent, so a repeated grant only shows a toast.
        // Nothing here resets it.
        if (fragment.loaded) {
            ToastUtil.show(fragment.getString(StringRes.please_dont_repeat_your_action))
        } else {
            fragment.loaded = true
            CallRequestUtil.request(
                mainPage.id,
                AnchorLaunchCallback(fragment, mainPage)
            )
        }
    }

    override fun onDetails(o: Boolean, list: List<List<String>>) {
        val success = o as Boolean
        // list[0] is taken as the denied permissions. The settings dialog appears only when access
        // is refused and at least one is listed.
        if (!success && (list[0] as Collection<*>).isNotEmpty()) {
            val activity = fragment.activity ?: return
            val fm = activity.supportFragmentManager ?: return
            val title = fragment.getString(StringIds.permission_setting_tip)
            val message = PermissionMessages.buildPermissionMessage(list)
            val cancelBtn = fragment.getString(StringIds.cancel)
            val settingsBtn = fragment.getString(StringIds.main_me_v2_item_title_setting)
            CommonConfirmDialog.newInstance(
                title, message, cancelBtn, settingsBtn,
                DismissDialogAction, OpenSettingsAction(fragment)
            ).show(fm, "ShowPhoto")
        }
    }
}
