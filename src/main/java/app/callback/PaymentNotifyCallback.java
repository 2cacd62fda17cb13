/*
 * Reacts to the server's answer after Play payment data is sent to it. Code 0 logs a Firebase
 * "PaymentSuccess" event with the trade id and user id, and records an ActivityEvent. Any other
 * code records a UserBehaviorEvent that also carries the payment channel and the code.
 */
package app.callback;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnovo.common.CommonAppContext;
import com.galnovo.main.http.NotifityGooglePayDataHttpCallback;

import app.event2.ActivityEvent;
import app.event2.UserBehaviorEvent;
import app.report.EventTracker;
import app.res5.UserSession;
import strings.TextConcat;
import analytics.AnalyticsBundles;

public class PaymentNotifyCallback extends NotifityGooglePayDataHttpCallback {
    public final String tradeId;
    public final String channel;

    public PaymentNotifyCallback(String tradeId, String channel) {
        this.tradeId = tradeId;
        this.channel = channel;
    }

    @Override
    public void onSuccess(int code, String msg, String data) {
        // The return ends the success path, so the failure event is recorded only for non-zero
        // codes.
        if (code == 0) {
            Bundle bundle = AnalyticsBundles.create("spm", "01010000000");
            bundle.putString("trade_id", this.tradeId);
            bundle.putString("uid", UserSession.getInstance().getUser().getId());
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(CommonAppContext.instance);
            // The Firebase user id is set before logEvent, so the event carries the same uid that
            // is also in the bundle.
            firebaseAnalytics.setUserId(UserSession.getInstance().getUser().getId());
            firebaseAnalytics.logEvent("PaymentSuccess", bundle);
            EventTracker.recordEvent(new ActivityEvent("01010000000", "main", this.tradeId, UserSession.getInstance().getUid(), 4));
            return;
        }
        // The code is turned into text for the event, and the last field is fixed to "0".
        EventTracker.recordEvent(new UserBehaviorEvent("01010000000", "main", this.tradeId, this.channel, UserSession.getInstance().getUid(), TextConcat.join("", code), "0"));
    }
}
