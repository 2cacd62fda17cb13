/*
 * Shows a cancelable, centered dialog that subscribes the user to the current live host when they
 * confirm. onActivityCreated routes the close icon and the confirm button to onClick, and both
 * paths end in dismiss. Confirm also records a behavior event and sends a signed subscribe
 * request, but only when a listener is set. The listener is never called; it is only cast to reach
 * the host id. setWindowAttributes fixes the window at 280dp wide with a bottom-to-top animation.
 */
package app.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galnovo.common.http.HttpClient;

import app.util2.DimenUtils;
import app.util2.Md5Util;
import app.util2.StringUtils;

import app.callback.LiveRoomHelper;

import app.event2.UserBehaviorEvent;

import app.report.EventTracker;

import app.res5.R_id;
import app.res5.R_layout;
import app.res5.R_style;
import app.res5.UserSession;

import app.http.SubscribeCallback;

public class AppointmentDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Must be set before the confirm tap for the request to go out; when null, confirm only
     * dismisses, with no tracking and no request.
     */
    public AppointmentListener listener;

    @Override
    public int getLayoutId() {
        return R_layout.dialog_appointment;
    }

    @Override
    public int getDialogStyle() {
        return R_style.dialog;
    }

    @Override
    public boolean canCancel() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViewById(R_id.iv_close).setOnClickListener(this);
        findViewById(R_id.tv_button_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Close skips straight to dismiss; confirm does its work first and then falls through to
        // the same dismiss.
        if (id != R_id.iv_close) {
            // Clicks on any other view leave the dialog open
            if (id != R_id.tv_button_confirm) {
                return;
            }
            if (listener != null) {
                UserBehaviorEvent event = new UserBehaviorEvent("01010000000","",4);
                EventTracker.recordEvent(event);
                // The listener must be a LiveRoomHelper.SubscribeListener, because its screen's
                // matched host supplies liveuid. Any other listener type makes this cast throw
                // ClassCastException.
                String liveuid = ((LiveRoomHelper.SubscribeListener) listener).this$0.activity.matchInfo.getAnchorId();
                // uid and token go into both the signature and the request parameters, so the same
                // values must be used in both places.
                String uid = UserSession.getInstance().getUid();
                String token = UserSession.getInstance().getToken();
                // Request signature: md5 of the parameters in key order followed by the sign key
                String sign = Md5Util.md5(StringUtils.concat(
                        "liveuid=", liveuid, "&token=", token, "&type=", String.valueOf(1), "&uid=", uid, "&", "SIGN_KEY_PLACEHOLDER"
                ));
                // The reply goes to a SubscribeCallback built with liveuid, and dismiss follows
                // the execute call.
                HttpClient.getInstance().get("Subscribe.SetSubscribe", "audSubscribeAnc")
                        .params("uid", uid)
                        .params("token", token)
                        .params("liveuid", liveuid)
                        .params("type", 1)
                        .params("sign", sign)
                        .execute(new SubscribeCallback(liveuid));
            }
        }

        dismiss();
    }

    @Override public void setWindowAttributes(Window window) {
        window.setWindowAnimations(R_style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DimenUtils.dp(280);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * Has no methods, so onClick reaches the host id through a cast rather than through this
     * interface.
     */
    public interface AppointmentListener {}
}
