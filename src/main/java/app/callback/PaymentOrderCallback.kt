package app.callback

import android.text.TextUtils
import app.bundle.BundleBuilder
import app.event2.UserBehaviorEvent
import app.report.EventTracker
import app.res5.UserSession
import app.util2.RouteNavigator
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.RechargeActivity
import com.galnovo.main.activity.RechargeBaseActivity
import com.galnovo.main.bean.Payment
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Coin order of the recharge page, as RechargeOrderCallback is for the recharge dialog: an H5
 * order opens the payment link, a Google Play order starts the purchase of the selected rule's
 * product; no order id, another channel or a failed request reloads the list.
 */
class PaymentOrderCallback(private val activity: RechargeActivity) : NoArrayDataHttpCallback() {
    override fun onSuccess(code: Int, msg: String?, info: String?) {
        if (activity.isFinishing) return
        if (!startCoinOrder(activity, code, info, activity.selectedItem?.payment, activity.selectedRule?.product_id, activity.orderIdMap)) {
            activity.refreshRechargeList()
        }
    }

    override fun onError() {
        super.onError()
        activity.refreshRechargeList()
    }
}

/**
 * The coin order answer of PaymentOrderCallback and DownTimeOrderCallback: logs the order, then an
 * H5 order opens the payment link and a Google Play order starts the purchase of productId. False
 * for no order id, another channel or a failed request.
 */
internal fun startCoinOrder(activity: RechargeBaseActivity, code: Int, info: String?, payment: Payment?, productId: String?, orderIdMap: MutableMap<String, in String>): Boolean {
    if (code != 0 || TextUtils.isEmpty(info)) return false
    val data = JSON.parseObject(info)
    val orderId = data.getString("order_id")
    if (TextUtils.isEmpty(orderId)) return false
    val params = BundleBuilder.of("spm", "01010000000", "trade_id", orderId)
    params.putString("uid", UserSession.getInstance().getUserBean().id)
    val firebaseAnalytics = FirebaseAnalytics.getInstance(activity.mContext)
    firebaseAnalytics.setUserId(UserSession.getInstance().getUserBean().id)
    firebaseAnalytics.logEvent("PaymentGenerateOrder", params)
    if (data.getBooleanValue("is_h5")) {
        var redirectUrl = data.getString("payment_link")
        if (UserSession.HOST.contains("apitest.app.example")) {
            redirectUrl += "&env=test"
        } else if (UserSession.HOST.contains("apipre.app.example")) {
            redirectUrl += "&env=pre"
        }
        RouteNavigator.openPayWeb(redirectUrl, payment?.name, orderId)
        activity.dismissProgressDialog()
        EventTracker.recordEvent(UserBehaviorEvent("01010000000", "coins", orderId, payment?.name, 10))
        return true
    }
    if (payment?.code == "GOOGLEPAY" && productId != null) {
        activity.setOwnOrderId(orderId)
        orderIdMap[productId] = orderId
        EventTracker.recordEvent(UserBehaviorEvent("01010000000", "coins", orderId, payment.name, 10))
        activity.launchPurchaseFlow(productId, "inapp", orderId)
        return true
    }
    return false
}
