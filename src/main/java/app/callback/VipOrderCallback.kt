/*
 * Handles the server's reply to creating a VIP order, the step before a store purchase. The order
 * id from the first array element is stored on the activity and mapped to the selected product. It
 * is then reported to Firebase Analytics and EventTracker, and the subscription purchase flow is
 * started with it. Failures show the server message, and any path that does not launch a purchase
 * ends by refreshing the product list.
 */
package app.callback

import android.os.Bundle
import android.text.TextUtils
import app.event2.UserBehaviorEvent
import app.report.EventTracker
import app.res5.UserSession
import app.util2.ToastUtil
import com.alibaba.fastjson.JSON
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.VipDialogActivityV2

class VipOrderCallback(
    val activity: VipDialogActivityV2
) : HttpCallback() {
    override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
        // A zero code with a null or empty array also counts as failure and shows msg.
        if (code == 0 && info != null && info.size > 0) {
            val orderId = JSON.parseObject(info[0]).getString("orderid")
            activity?.setOwnOrderId(orderId)
            // productExtras maps the selected product's store id to this order id; selectedProduct
            // must be set here, or the !! throws.
            activity.productExtras.put(activity.selectedProduct!!.google_product_id, orderId)
            // An empty order id skips analytics and purchase and falls through to refreshProducts.
            if (!TextUtils.isEmpty(orderId)) {
                // Analytics errors are caught and printed, so the purchase flow below still
                // starts.
                try {
                    val params = Bundle()
                    params.putString("spm", "01010000000")
                    params.putString("trade_id", orderId)
                    params.putString("uid", UserSession.getInstance().getUserBean().getId())
                    val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(activity.mContext)
                    analytics.setUserId(UserSession.getInstance().getUserBean().getId())
                    analytics.logEvent("PaymentGenerateOrder", params)
                    EventTracker.track(
                        UserBehaviorEvent(
                            "01010000000",
                            "vip",
                            orderId,
                            "GOOGLEPLAY",
                            10
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Starts the "subs" purchase for the same product id with the order id attached,
                // then returns so the product list is not refreshed.
                activity.launchPurchaseFlow(
                    activity.selectedProduct!!.google_product_id,
                    "subs",
                    orderId
                )
                return
            }
        } else {
            ToastUtil.show(msg)
        }
        activity?.refreshProducts()
    }
}
