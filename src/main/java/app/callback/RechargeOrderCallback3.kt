/*
 * Handles the reply to creating a recharge order. After checking the order id it logs
 * PaymentGenerateOrder to Firebase. It then either opens a payment web page when is_h5 is true or,
 * for the GOOGLEPAY method, starts the in-app purchase flow for the selected rule's product. The
 * progress dialog is dismissed on errors, on the web path and for other payment methods.
 */
package app.callback

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.PrepareMatchRechargeDialogActivity
import app.report.EventTracker
import app.event2.UserBehaviorEvent
import app.res5.UserSession
import app.util2.RouteNavigator
import app.bundle.BundleBuilder

/**
 * 充值订单回调3
 * 处理充值订单创建后的结果
 * 
 * @param activity 所属Activity
 */
class RechargeOrderCallback3(private val activity: PrepareMatchRechargeDialogActivity) : NoArrayDataHttpCallback() {
    
    override fun onError() {
        super.onError()
        activity.dismissProgressDialog()
    }
    
    override fun onSuccess(code: Int, msg: String?, data: String?) {
        // A non-zero code or empty data dismisses the progress dialog and returns.
        if (activity.isFinishing) return
        if (code != 0 || TextUtils.isEmpty(data)) {
            activity.dismissProgressDialog()
            return
        }
        if (activity.isFinishing) return
        
        val dataObject = JSON.parseObject(data)
        // getBooleanValue gives false when is_h5 is absent, which selects the in-app branch.
        val isH5 = dataObject.getBooleanValue("is_h5")
        val myOrderId = dataObject.getString("order_id")
        
        if (TextUtils.isEmpty(myOrderId)) {
            activity.dismissProgressDialog()
            return
        }
        
        // 发送生成订单的埋点事件
        val parameters = BundleBuilder.create("spm", "01010000000", "trade_id", myOrderId)
        parameters.putString("uid", UserSession.getInstance().getUserBean().getId())
        // The event is logged before branching, so it is sent whatever payment path follows.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity.mContext)
        firebaseAnalytics.setUserId(UserSession.getInstance().getUserBean().getId())
        firebaseAnalytics.logEvent("PaymentGenerateOrder", parameters)
        
        if (isH5) {
            // H5支付
            var payLink = dataObject.getString("payment_link")
            val baseUrl = UserSession.HOST
            // A test or pre host appends an env marker; for the test host, a link ending in ?a=1
            // becomes ?a=1&env=test. Other hosts leave the link unchanged.
            when {
                baseUrl.contains("apitest.chatapp.example") -> payLink = payLink + "&env=test"
                baseUrl.contains("apipre.chatapp.example") -> payLink = payLink + "&env=pre"
            }
            val paymentName = activity.selectedPayItem?.payment?.name
            RouteNavigator.openPayWeb(payLink, paymentName, myOrderId)
            activity.dismissProgressDialog()
            EventTracker.recordEvent(UserBehaviorEvent("01010000000", "coins", myOrderId, activity.selectedPayItem?.payment?.name, 10))
        } else {
            // Google支付
            val payCode = activity.selectedPayItem?.payment?.code
            if (payCode == "GOOGLEPAY") {
                // The order id is stored both as the activity's own order id and in orderIdMap
                // under the product id before the purchase starts.
                activity.setOwnOrderId(myOrderId)
                val selectedRule = activity.selectedRule
                // With no selected rule or product id nothing further happens, and the progress
                // dialog is not dismissed here.
                if (selectedRule != null) {
                    val productId = selectedRule.product_id
                    if (productId != null) {
                        activity.orderIdMap[productId] = myOrderId
                        // Tracking errors are caught so they cannot stop the purchase flow from
                        // launching.
                        try {
                            EventTracker.recordEvent(UserBehaviorEvent("01010000000", "coins", myOrderId, activity.selectedPayItem?.payment?.name, 10))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        activity.launchPurchaseFlow(productId, "inapp", myOrderId)
                    }
                }
            } else {
                activity.dismissProgressDialog()
            }
        }
    }
}
