package app.callback

import android.text.TextUtils
import app.bundle.BundleBuilder
import app.event2.UserBehaviorEvent
import app.report.EventTracker
import app.res5.UserSession
import app.util2.RouteNavigator
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.MatchDownTimeRechargeDialogActivity
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Coin order of the match countdown recharge dialog, as RechargeOrderCallback is for the recharge
 * dialog: an H5 order opens the payment link, a Google Play order starts the purchase of the rule's
 * product; no order id, another channel or a failed request cancels the recharge.
 */
class DownTimeOrderCallback(private val activity: MatchDownTimeRechargeDialogActivity) : NoArrayDataHttpCallback() {
    override fun onSuccess(code: Int, msg: String?, info: String?) {
        if (activity.isFinishing) return
        if (code == 0 && !TextUtils.isEmpty(info)) {
            val data = JSON.parseObject(info)
            val isH5 = data.getBooleanValue("is_h5")
            val orderId = data.getString("order_id")
            if (!TextUtils.isEmpty(orderId)) {
                val params = BundleBuilder.of("spm", "01010000000", "trade_id", orderId)
                params.putString("uid", UserSession.getInstance().getUserBean().id)
                val firebaseAnalytics = FirebaseAnalytics.getInstance(activity.mContext)
                firebaseAnalytics.setUserId(UserSession.getInstance().getUserBean().id)
                firebaseAnalytics.logEvent("PaymentGenerateOrder", params)
                val payment = activity.selectedItem?.payment
                if (isH5) {
                    var redirectUrl = data.getString("payment_link")
                    if (UserSession.HOST.contains("apitest.app.example")) {
                        redirectUrl += "&env=test"
                    } else if (UserSession.HOST.contains("apipre.app.example")) {
                        redirectUrl += "&env=pre"
                    }
                    RouteNavigator.openPayWeb(redirectUrl, payment?.name, orderId)
                    activity.dismissProgressDialog()
                    EventTracker.recordEvent(UserBehaviorEvent("01010000000", "coins", orderId, payment?.name, 10))
                    return
                }
                val productId = activity.rule?.product_id
                if (payment?.code == "GOOGLEPAY" && productId != null) {
                    activity.setOwnOrderId(orderId)
                    activity.orderIdMap[productId] = orderId
                    EventTracker.recordEvent(UserBehaviorEvent("01010000000", "coins", orderId, payment.name, 10))
                    activity.launchPurchaseFlow(productId, "inapp", orderId)
                    return
                }
            }
        }
        activity.cancelRecharge()
    }

    override fun onError() {
        super.onError()
        activity.cancelRecharge()
    }
}
