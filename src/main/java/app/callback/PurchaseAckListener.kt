/*
 * Handles the Play Billing consume result for one purchase. A response code of 0, the billing
 * library's success code, sends the purchase details and the app's own order id to the server for
 * verification, with PaymentSuccessCallback handling the reply, and builds a CallEvent. Any other
 * code builds a ChatEvent that carries the code. Either event is then recorded through
 * EventTracker.
 */
package app.callback

import app.api.ServerApi
import app.event2.AnalyticsEvent
import app.event2.CallEvent
import app.event2.ChatEvent
import app.report.EventTracker
import app.res5.UserSession
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.galnovo.main.activity.RechargeBaseActivity
import kotlin.jvm.internal.Ref

/**
 * 购买结果回调。
 * 成功时上传订单校验并上报成功事件，失败时上报带错误码的失败事件。
 */
class PurchaseAckListener(
    private val activity: RechargeBaseActivity,
    private val purchase: Purchase,
    /**
     * 自有订单号，通过可变引用共享，读取的是回调时的值。
     */
    private val ownOrderId: Ref.ObjectRef<String?>,
) : ConsumeResponseListener {
    override fun onConsumeResponse(
        result: BillingResult,
        message: String,
    ) {
        val event: AnalyticsEvent
        if (result.responseCode == 0) {
            val packageName = purchase.packageName
            // Only the first product id of the purchase is sent for verification.
            val productId = purchase.skus[0]
            val purchaseToken = purchase.purchaseToken
            val orderId = purchase.orderId
            // The shared reference is read when the consume finishes, so it holds any value set
            // after this listener was created; null goes to the server as an empty string but is
            // passed unchanged to both events.
            var devPayload = ownOrderId.element
            if (devPayload == null) devPayload = ""
            ServerApi.verifyPurchase(
                packageName,
                productId,
                purchaseToken,
                orderId,
                devPayload,
                1,
                PaymentSuccessCallback(devPayload, activity, orderId),
            )
            // The success and failure events share the same identifiers and order ids, and only
            // the failure event adds the response code, as text such as "7".
            event =
                CallEvent(
                    // 事件上报之用
                    "01010000000",
                    "eachCoin",
                    ownOrderId.element,
                    purchase.orderId,
                    UserSession.getInstance().getUserId(),
                    20,
                )
        } else {
            event =
                ChatEvent(
                    "01010000000",
                    "eachCoin",
                    ownOrderId.element,
                    purchase.orderId,
                    UserSession.getInstance().getUserId(),
                    StringBuilder()
                        .append(result.responseCode)
                        .append("")
                        .toString(),
                    20,
                )
        }
        EventTracker.recordEvent(event)
    }
}
