/*
 * Reply handler for the verification-code request on LoginVerifyPhoneActivity. On success it
 * disables the get-code button and starts the countdown handler. A toast is shown for every
 * failure, but on success only when the message contains the test code.
 */
package app.callback;

import android.text.TextUtils;

import com.galnovo.common.http.HttpCallback;
import com.galnovo.main.activity.LoginVerifyPhoneActivity;

import app.util2.ToastUtil;

public class SendCodeCallback extends HttpCallback {
    public final LoginVerifyPhoneActivity activity;

    public SendCodeCallback(LoginVerifyPhoneActivity loginPhoneActivity) {
        this.activity = loginPhoneActivity;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        if (code == 0) {
            if (this.activity.getCodeButton != null) {
                // Turns the button off so that a new code cannot be requested while the countdown
                // runs.
                this.activity.getCodeButton.setEnabled(false);
            }
            if (this.activity.countdownHandler != null) {
                // Message 0 starts the countdown loop in the activity's handler.
                this.activity.countdownHandler.sendEmptyMessage(0);
            }
            // On success the message is only shown when it carries the test code
            if (!TextUtils.isEmpty(msg)) {
                if (!msg.contains("123456")) {
                    return;
                }
            } else {
                return;
            }
        }
        // Any non-zero code shows the server message as it is, even when it is empty.
        ToastUtil.show(msg);
    }
}
