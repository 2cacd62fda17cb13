/*
 * Runs when the server answers the payment notification for one unfinished order. On code 0 it
 * posts NovicePackEvent, logs a Firebase PaymentSuccess event and a tracking event, then removes
 * the order from the activity's unfinished list and calls onBillingConnected. Any other code only
 * records a failure tracking event that carries the code.
 */
package app.callback

import android.os.Bundle
import org.greenrobot.eventbus.EventBus
import app.event2.ActivityEvent
import app.event2.UserBehaviorEvent
import app.report.EventTracker
import app.res5.UserSession
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnovo.common.event.NovicePackEvent
import com.galnovo.main.activity.RechargeBaseActivity
import com.galnovo.main.bean.UnFinishPayOrderBean
import com.galnovo.main.http.NotifityGooglePayDataHttpCallback

/**
 * 支付后台处理完成回调
 */
class PaymentSuccessCallback2(
    private val payOrder: UnFinishPayOrderBean,
    private val activity: RechargeBaseActivity
) : NotifityGooglePayDataHttpCallback() {
    override fun onSuccess(code: Int, msg: String?, data: String?) {
        if (code == 0) {
            EventBus.getDefault().post(NovicePackEvent(true))
            // Firebase event parameters are the spm value, the app's own order id as trade_id, and
            // the current user id.
            val bundle = Bundle()
            bundle.putString(
                "spm",
                "01010000000"
            )
            bundle.putString("trade_id", payOrder.ownOrderId)
            bundle.putString("uid", UserSession.getInstance().getUserInfo().id)
            FirebaseAnalytics.getInstance(activity.mContext).run {
                // 设置用户id
                setUserId(UserSession.getInstance().getUserInfo().id)
                logEvent(
                    "PaymentSuccess",
                    bundle
                )
            }

            // 事件采集
            EventTracker.recordEvent(
                ActivityEvent(
                    "01010000000",
                    "main",
                    payOrder.ownOrderId,
                    UserSession.getInstance().getToken(),
                    4
                )
            )
            // Skipped while the activity is finishing, so a closed screen does not touch its order
            // list or billing. The analytics above are sent regardless.
            if (!activity.isFinishing) {
                activity.unfinishedOrders?.remove(payOrder)
                activity.onBillingConnected()
            }
        } else {
            // The failure event carries both order ids and the response code as text; for example,
            // code 3 becomes "3".
            EventTracker.recordEvent(
                UserBehaviorEvent(
                    "01010000000",
                    "main",
                    payOrder.ownOrderId,
                    payOrder.orderId,
                    UserSession.getInstance().getToken(),
                    code.toString() + "",
                    "0"
                )
            )
        }
    }
}
