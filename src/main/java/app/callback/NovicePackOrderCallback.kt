/*
 * Handles the server reply that creates an order in the novice pack dialog and hands that order to
 * a payment path. A usable reply has code 0, non-empty data and an order_id. The order is logged
 * to Firebase Analytics and is then either opened as a web payment link or, for GOOGLEPAY, started
 * as an in-app purchase keyed by the selected product id.
 */
package app.callback

import android.text.TextUtils
import app.bundle.BundleBuilder
import com.alibaba.fastjson.JSON
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.NovicePackDialogActivity
import app.event2.UserBehaviorEvent
import app.report.EventTracker
import app.res5.UserSession
import app.util2.RouteNavigator

class NovicePackOrderCallback(private val activity: NovicePackDialogActivity) : NoArrayDataHttpCallback() {
    /**
     * The base error handling runs first, then the progress dialog is removed.
     */
    override fun onError() {
        super.onError()
        activity.dismissProgressDialog()
    }

    override fun onSuccess(code: Int, message: String?, data: String?) {
        // A non-zero code or empty data dismisses the progress dialog, as a failed request does.
        if (code != 0 || TextUtils.isEmpty(data)) {
            activity.dismissProgressDialog()
            return
        }
        // Work stops here if the activity is finishing.
        if (!activity.isFinishing && code == 0) {
            if (!TextUtils.isEmpty(data) && !activity.isFinishing) {
                val jsonObject = JSON.parseObject(data)
                // getBooleanValue yields false when is_h5 is absent, so such replies take the
                // in-app branch.
                val isH5 = jsonObject.getBooleanValue("is_h5")
                val orderId = jsonObject.getString("order_id")
                // A reply without order_id ends like a failed one.
                if (TextUtils.isEmpty(orderId)) {
                    activity.dismissProgressDialog()
                    return
                }
                // The user id is set on the analytics instance before logging, and the same id is
                // also added to the bundle as uid.
                FirebaseAnalytics.getInstance(activity.mContext).also {
                    it.setUserId(UserSession.getInstance().getUserInfo().id)
                    it.logEvent("PaymentGenerateOrder", BundleBuilder.create("spm", "01010000000", "trade_id", orderId).also { value ->
                        value.putString(
                            "uid", UserSession.getInstance().getUserInfo().id
                        )
                    })
                }
                if (isH5) {
                    var payUrl = jsonObject.getString("payment_link")
                    // On the test and pre hosts an env parameter is appended, e.g. "pay?id=5"
                    // becomes "pay?id=5&env=test"; other hosts open the link unchanged.
                    if (UserSession.HOST.contains("apitest.service.example")) {
                        payUrl += "&env=test"
                    } else if (UserSession.HOST.contains("apipre.service.example")) {
                        payUrl += "&env=pre"
                    }
                    // Once the payment page is opened, the progress dialog is dismissed and the
                    // order event is recorded.
                    RouteNavigator.openPayWeb(payUrl, activity.selectedPayItem?.payment?.name, orderId)
                    activity.dismissProgressDialog()
                    EventTracker.recordEvent(
                        UserBehaviorEvent(
                            "01010000000", "coins", orderId,
                            activity.selectedPayItem?.payment?.name, 10
                        )
                    )
                } else {
                    if (activity.selectedPayItem?.payment?.code == "GOOGLEPAY") {
                        // The order id is stored as the activity's own order id and, below, in
                        // skuOrderIdMap under the product id. A null product_id returns after the
                        // first step.
                        activity.setOwnOrderId(orderId)
                        val skuId = activity.selectedRule?.product_id ?: return
                        activity.skuOrderIdMap[skuId] = orderId
                        // The try block keeps an exception from event tracking from skipping
                        // launchPurchaseFlow.
                        try {
                            EventTracker.recordEvent(
                                UserBehaviorEvent(
                                    "01010000000", "coins", orderId,
                                    activity.selectedPayItem?.payment?.name, 10
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // On this path the progress dialog is not dismissed here.
                        activity.launchPurchaseFlow(skuId, "inapp", orderId)
                    } else {
                        // Other payment codes on a non-H5 reply only dismiss the dialog.
                        activity.dismissProgressDialog()
                    }
                }
            }
        }
    }


}
