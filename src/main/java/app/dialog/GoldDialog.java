/*
 * Shows a cancelable, centered dialog that, when confirmed, logs a Firebase event and opens the
 * coin charge screen. onActivityCreated routes the close icon and the confirm button to onClick,
 * and both paths end in dismiss. Confirm does its work only when a listener is set. The listener
 * is never called; it only supplies an Activity through a cast.
 */
package app.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.callback.LiveRoomHelper;

import app.res5.R_id;
import app.res5.R_layout;
import app.res5.R_style;

import app.util2.DimenUtils;
import app.util2.RouteNavigator;

public class GoldDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Its interface has no methods; the listener serves only as the way to reach an Activity for
     * analytics.
     */
    public GoldListener listener;

    @Override
    public int getLayoutId() {
        return R_layout.dialog_gold;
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
        // Close skips straight to dismiss; confirm logs and navigates first, then reaches the same
        // dismiss.
        if (id != R_id.iv_close) {
            // Clicks on any other view leave the dialog open
            if (id != R_id.tv_button_confirm) {
                return;
            }
            GoldListener listener = this.listener;
            if (listener != null) {
                // Requires the listener to be a LiveRoomHelper.AppointmentCallback, since its
                // outer helper's activity is the Context for FirebaseAnalytics; any other type
                // throws ClassCastException.
                FirebaseAnalytics.getInstance(((LiveRoomHelper.AppointmentCallback) listener).this$0.activity)
                        .logEvent("fire_popup_coinneeded_try2pay", null);
                // Navigation starts before dismiss, so the charge screen opens while this dialog
                // closes.
                RouteNavigator.openCoinCharge("match_PGender");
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

    public interface GoldListener {}
}
