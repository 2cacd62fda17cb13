/*
 * Handles the server's answer after a Google Play purchase is reported for an unfinished order on
 * MainActivity. A code of 0 drops the order from the activity's pending list and records the
 * success in both Firebase Analytics and the event tracker. Any other code is recorded as a
 * behaviour event carrying the server code as text.
 */
package app.callback;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnovo.main.activity.MainActivity;
import com.galnovo.main.bean.UnFinishPayOrderBean;
import com.galnovo.main.http.NotifityGooglePayDataHttpCallback;

import app.event2.ActivityEvent;
import app.event2.UserBehaviorEvent;
import app.report.EventTracker;
import app.res5.UserSession;

public class GooglePayNotifyCallback extends NotifityGooglePayDataHttpCallback {

    public final MainActivity activity;
    public final UnFinishPayOrderBean payOrder;

    public GooglePayNotifyCallback(MainActivity activity, UnFinishPayOrderBean payOrder) {
        this.activity = activity;
        this.payOrder = payOrder;
    }

    @Override
    public void onSuccess(int code, String msg, String info) {
        // While the activity is finishing, the order stays in unFinishOrders and nothing is
        // recorded.
        if (activity.isFinishing()) {
            return;
        }

        if (code == 0) {
            //移除该项
            activity.unFinishOrders.remove(payOrder);

            Bundle bundle = new Bundle();
            bundle.putString("spm", "01010000000");
            bundle.putString("trade_id", payOrder.getOrderId());
            bundle.putString("uid", UserSession.getInstance().getUser().getId());

            // The Firebase user id is set to the same uid as the bundle before logging, so
            // PaymentSuccess is tied to that user.
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(activity.mContext);
            instance.setUserId(UserSession.getInstance().getUser().getId());
            //记录
            instance.logEvent("PaymentSuccess", bundle);
            //支付成功打点
            EventTracker.recordEvent(new ActivityEvent("01010000000",
                    "main",
                    payOrder.getOwnOrderId(),
                    UserSession.getInstance().getUid(),
                    4));
        } else {
            //通过埋点返回服务端信息
            EventTracker.recordEvent(new UserBehaviorEvent(
                    "01010000000",
                    "main",
                    payOrder.getOrderId(),
                    payOrder.getOwnOrderId(),
                    UserSession.getInstance().getUid(),
                    "" + code,
                    "0"));
        }
    }
}
