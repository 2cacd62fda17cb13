/*
 * Runs when the confirm dialog is accepted. With a cached flag it opens that route; otherwise it
 * sets wasPaused and requests VIP status, guarded by vipRequested so only one request is sent. The
 * dialog is dismissed in both cases.
 */
package app.callback

import app.dialog.ConfirmDialog
import app.util2.RouteNavigator
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.main.activity.RechargeBaseActivity

class VipCheckAction(
    private val activity: RechargeBaseActivity,
    private val dialog: ConfirmDialog
) : Function0<Unit> {
    override fun invoke() {
        activity.cachedFlag?.let {
            RouteNavigator.openGarriMex(it)
        } ?: run {
            activity.wasPaused = true
            if (!activity.vipRequested) {
                activity.vipRequested = true
                CommonHttpUtil.getMyVip(RechargeCallback(activity))
            }
        }
        dialog.dismiss()
    }
}
