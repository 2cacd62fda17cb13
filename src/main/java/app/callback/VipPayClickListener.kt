/*
 * Starts a Google Play VIP purchase from the VIP dialog on a debounced click. Without a selected
 * product it shows a tip. Otherwise it shows progress, logs the purchase and an analytics event,
 * and requests an order with the user's uid, token and product. VipOrderCallback handles the
 * reply. The click is reported to CommentTracker in both cases.
 */
package app.callback

import android.view.View
import app.adapter.CommentTracker
import app.event2.ActivityEvent
import app.report.EventTracker
import app.res3.StringIds
import app.res5.UserSession
import app.util2.CommonUtils
import app.util2.DebouncedClickListener
import app.util2.ToastUtil
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.main.activity.VipDialogActivityV2
import java.util.HashMap

class VipPayClickListener(private val activity: VipDialogActivityV2) : DebouncedClickListener() {

    override fun onNoDoubleClick(v: View?) {
        if (activity.selectedProduct == null) {
            ToastUtil.showRes(StringIds.auth_tip_49)
        } else {
            activity.showProgressDialog()
            CommonUtils.reportVipPurchase(
                activity.selectedProduct!!.coinMoney,
                activity.selectedProduct!!.id,
                activity.selectedProduct!!.getPayPrefix(),
                activity.payWay?.getName()
            )
            EventTracker.recordEvent(ActivityEvent("01010140101", "", "", 25))
            // The initial capacity of 5 matches the five parameters put below.
            val params = HashMap<String, String>(5)
            params["uid"] = UserSession.getInstance().getUid()
            params["token"] = UserSession.getInstance().getToken()
            params["vipid"] = activity.selectedProduct!!.id
            params["money"] = activity.selectedProduct!!.coinMoney
            // Orders from this path are always sent with is_subscription set to 1.
            params["is_subscription"] = "1"
            CommonHttpUtil.getGooglePlayVipOrder(params, VipOrderCallback(activity))
        }
        CommentTracker.report("01010140101", 19)
    }
}
