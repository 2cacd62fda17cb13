/*
 * The private constructor keeps either activity as RechargeBaseActivity, and each step branches on
 * the concrete type to reach that activity's own fields and methods. A purchase starts only for
 * code 0 with a non-empty info, a non-empty orderid and a selected product. Every other path ends
 * in a product refresh.
 */
package app.callback

import android.os.Bundle
import android.text.TextUtils
import app.event2.UserBehaviorEvent
import app.report.EventTracker
import app.res5.UserSession
import app.util2.ToastUtil
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.RechargeBaseActivity
import com.galnovo.main.activity.VipDialogActivity
import com.galnovo.main.activity.VisitorsV2VipRechargeActivity
import com.galnovo.main.bean.VipPayProductBean
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * VIP order answer of the VIP dialog and of the visitors VIP page, as VipOrderCallback does for
 * VipDialogActivityV2: a usable order id is remembered for the selected product, logged, and the
 * Google Play subscription purchase starts; any other answer shows the server message and
 * refreshes the product list.
 */
class VipOrderCallback3 private constructor(private val activity: RechargeBaseActivity) : HttpCallback() {

    constructor(activity: VipDialogActivity) : this(activity as RechargeBaseActivity)

    constructor(activity: VisitorsV2VipRechargeActivity) : this(activity as RechargeBaseActivity)

    override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
        if (code == 0 && info != null && info.isNotEmpty()) {
            val orderId = JSON.parseObject(info[0]).getString("orderid")
            // The else branch only completes the when, because only the two public constructors
            // can build this callback.
            val product: VipPayProductBean? = when (activity) {
                is VipDialogActivity -> activity.selectedProduct
                is VisitorsV2VipRechargeActivity -> activity.selectedProduct
                else -> null
            }
            if (!TextUtils.isEmpty(orderId) && product != null) {
                // The order id is stored on the activity and under the product's Google id before
                // the purchase flow starts.
                activity.ownOrderId = orderId
                when (activity) {
                    is VipDialogActivity -> activity.ownOrderIds[product.googleProductId] = orderId
                    is VisitorsV2VipRechargeActivity -> activity.productOrderIds[product.googleProductId] = orderId
                }
                // Analytics errors are caught and printed, so they cannot stop the purchase launch
                // below.
                try {
                    val params = Bundle()
                    params.putString("spm", "01010000000")
                    params.putString("trade_id", orderId)
                    params.putString("uid", UserSession.getInstance().getUserBean().getId())
                    val analytics = FirebaseAnalytics.getInstance(activity.mContext)
                    analytics.setUserId(UserSession.getInstance().getUserBean().getId())
                    analytics.logEvent("PaymentGenerateOrder", params)
                    EventTracker.track(UserBehaviorEvent("01010000000", "vip", orderId, "GOOGLEPLAY", 10))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // "subs" is the Google Play Billing type for subscription products.
                activity.launchPurchaseFlow(product.googleProductId, "subs", orderId)
                // Returning here skips the product refresh at the end.
                return
            }
        } else {
            ToastUtil.show(msg)
        }
        // Reached after the toast, and also without a toast when code 0 lacks an orderid or a
        // selected product.
        when (activity) {
            is VipDialogActivity -> activity.refreshProductList()
            is VisitorsV2VipRechargeActivity -> activity.refreshProducts()
        }
    }
}
