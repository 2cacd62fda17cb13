/*
 * Handles the server's reply after a Google Play payment is reported. Code 0 logs a PaymentSuccess
 * analytics event with the trade id and user id, posts NovicePackEvent(true), reports an
 * ActivityEvent and then lets the activity continue. Any other code reports a UserBehaviorEvent
 * carrying the code and product id instead.
 */
package app.callback

import com.google.firebase.analytics.FirebaseAnalytics
import com.galnovo.common.event.NovicePackEvent
import com.galnovo.main.activity.RechargeBaseActivity
import com.galnovo.main.http.NotifityGooglePayDataHttpCallback
import analytics.AnalyticsBundles
import app.event2.ActivityEvent
import app.event2.UserBehaviorEvent
import app.report.EventTracker
import app.res5.UserSession

class PaymentSuccessCallback(private val tradeId: String, private val activity: RechargeBaseActivity, private val productId: String) : NotifityGooglePayDataHttpCallback() {
    override fun onSuccess(code: Int, msg: String?, data: String?) {
        if (code == 0) {
            val extra1 = AnalyticsBundles.of("spm", "01010000000")
            extra1.putString("trade_id", tradeId)
            extra1.putString("uid", UserSession.getInstance().getUserBean().id)

            // The user id is set before logEvent so the event is tied to that user.
            FirebaseAnalytics.getInstance(activity.mContext).apply {
                setUserId(UserSession.getInstance().getUserBean().id)
                logEvent("PaymentSuccess", extra1)
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(NovicePackEvent(true))
            val event = ActivityEvent("01010000000", "main", tradeId, UserSession.getInstance().getReportInfo(), 4)
            EventTracker.report(event)

            // Only the activity call is skipped when the activity is finishing; the logging, event
            // and report above run regardless.
            if (!activity.isFinishing) {
                activity.onBillingConnected()
            }
        } else {
            // The result code is sent as text, so code 7 becomes "7".
            val event = UserBehaviorEvent("01010000000", "main", tradeId, productId, UserSession.getInstance().getReportInfo(), code.toString() + "", "0")
            EventTracker.report(event)
        }
    }

}
