/*
 * Receives the reply to the login code request sent by LoginPhoneClickListener, and touches the
 * screen only while the activity is not finishing.
 */
package app.callback;

import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.JsonBean;
import com.galnovo.main.activity.LoginWithPhoneActivity;
import app.res3.StringIds;
import app.util2.ToastUtil;

public class SmsCodeCallback extends HttpCallback {
    public final LoginWithPhoneActivity activity;

    public SmsCodeCallback(final LoginWithPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(final Response<JsonBean> response) {
        super.onError((Response)response);
        if (!this.activity.isFinishing()) {
            ToastUtil.show(this.activity.getString(StringIds.get_sms_eror_try_again));
        }
    }

    @Override
    public void onFinish() {
        // Dismissing the dialog and re-enabling the next button undo the lock set before the
        // request was sent.
        super.onFinish();
        if (!this.activity.isFinishing()) {
            if (this.activity.loadingDialog != null) {
                this.activity.loadingDialog.dismiss();
            }
            this.activity.nextButton.setEnabled(true);
        }
    }

    @Override
    public void onSuccess(final int code, final String msg, final String[] array) {
        if (!this.activity.isFinishing()) {
            ToastUtil.show(msg);
            // Code 0 always opens verification, and code 1002 opens it only when msg contains
            // "123456". Any other code just shows the toast.
            if (code == 0 || code == 1002) {
                if (code == 1002) {
                    if (TextUtils.isEmpty((CharSequence)msg) || !msg.contains("123456")) {
                        return;
                    }
                }
                // A video type of 1 or 2 is passed through and anything else becomes 0; for
                // example, 3 gives 0.
                LoginWithPhoneActivity.startVerifyPhone(this.activity, (activity.getVideoType() == 1 || activity.getVideoType() == 2) ? activity.getVideoType() : 0);
            }
        }
    }
}
