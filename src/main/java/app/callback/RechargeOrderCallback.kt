/*
 * Handles the order-creation reply for a recharge. It checks the reply, logs a
 * PaymentGenerateOrder event to Firebase Analytics with the order id and user id, then opens a web
 * payment page or starts a Google Play in-app purchase. An invalid reply, a missing order id, an
 * unsupported payment code or a request error calls refreshRules on the activity. Nothing happens
 * once the activity is finishing.
 */
package app.callback

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.RechargeDialogActivity
import app.event2.UserBehaviorEvent
import app.report.EventTracker
import app.res5.UserSession
import app.util2.RouteNavigator
import app.bundle.BundleBuilder

class RechargeOrderCallback(private val activity: RechargeDialogActivity) : NoArrayDataHttpCallback() {
    override fun onSuccess(code: Int, msg: String?, info: String?) {
        if (activity.isFinishing) return
        // A non-zero code or empty info reloads the rules, as a failed request does.
        if (code != 0 || TextUtils.isEmpty(info)) {
            activity.refreshRules()
            return
        }
        if (code == 0 && !TextUtils.isEmpty(info) && !activity.isFinishing) {
            val data = JSON.parseObject(info)
            // is_h5 chooses between web payment and in-app billing, and a missing key reads as
            // false.
            val isH5 = data.getBooleanValue("is_h5")
            //订单id
            val orderId = data.getString("order_id")
            if (TextUtils.isEmpty(orderId)) {
                activity.refreshRules()
                return
            }
            //谷歌分析参数
            val params = BundleBuilder.of("spm","01010000000","trade_id",orderId)
            params.putString("uid", UserSession.getInstance().getUserBean().id)
            //埋点谷歌分析
            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity.mContext)
            firebaseAnalytics.setUserId(UserSession.getInstance().getUserBean().id)
            firebaseAnalytics.logEvent("PaymentGenerateOrder",params)
            // For web payment, the link gets an env parameter when the host matches the test or
            // pre-release API host. The progress dialog is dismissed here because no billing flow
            // follows.
            if (isH5) {
                var redirectUrl = data.getString("payment_link")
                if (UserSession.HOST.contains("apitest.app.example")) {
                    redirectUrl += "&env=test"
                } else if (UserSession.HOST.contains("apipre.app.example")) {
                    redirectUrl += "&env=pre"
                }
                RouteNavigator.openPayWeb(redirectUrl,activity.selectedPayItem?.payment?.name,orderId)
                activity.dismissProgressDialog()
                EventTracker.recordEvent(
                    UserBehaviorEvent(
                        "01010000000",
                        "coins",
                        orderId,
                        activity.selectedPayItem?.payment?.name,
                        10)
                )
            } else {
                // Only the GOOGLEPAY method starts billing; other non-web methods fall back to
                // refreshRules.
                if (activity.selectedPayItem?.payment?.code == "GOOGLEPAY") {
                    activity.setOwnOrderId(orderId!!)
                    // The order id is stored in orderIdMap under the product id before the
                    // purchase flow starts. If hotRule or its product_id is null, no flow is
                    // launched.
                    activity.hotRule?.let {
                        if (it.product_id != null) {
                            activity.orderIdMap[it.product_id] = orderId
                            // A failure in event tracking is printed and does not stop the
                            // purchase launch.
                            try {
                                EventTracker.recordEvent(
                                    UserBehaviorEvent(
                                        "01010000000",
                                        "coins",
                                        orderId,
                                        activity.selectedPayItem?.payment?.name,
                                        10
                                    )
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            activity.launchPurchaseFlow(it.product_id, "inapp", orderId)
                        }
                    }

                } else {
                    // 以防万一
                    activity.refreshRules()
                }
            }
        }
    }


    /**
     * Request failures reload the rules, the same as a bad reply.
     */
    override fun onError() {
        super.onError()
        activity.refreshRules()
    }
}
