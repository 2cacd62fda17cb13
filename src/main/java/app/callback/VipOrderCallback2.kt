/*
 * Handles the reply to creating a VIP subscription order. On success it takes orderid from the
 * first array element, keeps it on the activity and in productIdToTag under the selected Google
 * product id, logs analytics and starts a "subs" purchase with that id. When the order id is empty
 * or the request fails, it refreshes the purchase state instead, and a failed request also shows
 * the server message as a toast.
 */
package app.callback

import android.os.Bundle
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.VipNewActivity
import app.event2.UserBehaviorEvent
import app.report.EventTracker
import app.res5.UserSession
import app.util2.ToastUtil

class VipOrderCallback2(private val activity: VipNewActivity) : HttpCallback() {
    override fun onSuccess(code: Int, msg: String?, data: Array<String>?) {
        if (code == 0 && data != null && data.isNotEmpty()) {
            val orderId = JSON.parseObject(data[0]).getString("orderid")
            // The order id is kept and stored in productIdToTag before the emptiness check, so a
            // null or empty id is stored too.
            activity.setOwnOrderId(orderId)
            //本地缓存三方订单id，用于校验三方订单
            activity.productIdToTag.put(activity.selectedProduct!!.google_product_id, orderId)
            if (!TextUtils.isEmpty(orderId)) {
                // Analytics errors are caught so that they cannot stop the purchase launch below.
                try {
                    val extra1 = Bundle()
                    extra1.putString("spm", "01010000000")
                    extra1.putString("trade_id", orderId)
                    extra1.putString("uid", UserSession.getInstance().getUserBean().id)
                    FirebaseAnalytics.getInstance(activity.mContext).apply {
                        setUserId(UserSession.getInstance().getUserBean().id)
                        logEvent("PaymentGenerateOrder", extra1)
                    }
                    //产生trade_id后上报
                    val event = UserBehaviorEvent("01010000000", "vip", orderId, "GOOGLEPLAY", 10)
                    EventTracker.report(event)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                //发起支付
                activity.launchPurchaseFlow(
                    activity.selectedProduct!!.google_product_id,
                    "subs",
                    orderId
                )
                // Returning here skips the state refresh once the purchase flow has started.
                return
            }
        } else {
            // After the toast, control falls through to the state refresh as well.
            ToastUtil.show(msg)
        }
        //刷新一下当前的状态
        activity.refreshPurchaseState()
    }


}
