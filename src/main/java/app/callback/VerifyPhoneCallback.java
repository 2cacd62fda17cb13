/*
 * Handles the reply to a request for an SMS code on the phone login screen. On success or error it
 * stops if the screen is closing; otherwise it dismisses the loading dialog and shows a message.
 * An accepted request also disables the get-code button and starts the countdown handler.
 */
package app.callback;

import android.text.TextUtils;

import app.res3.StringIds;
import app.util2.ToastUtil;

import com.lzy.okgo.model.Response;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.JsonBean;
import com.galnovo.main.activity.LoginVerifyPhoneActivity;

public class VerifyPhoneCallback extends HttpCallback
{
    public final LoginVerifyPhoneActivity activity;


    @Override
    public void onSuccess(int code, String msg, String[] info)
    {
        if (this.activity.isFinishing())
        {
            return;
        }
        LoginVerifyPhoneActivity.dismissLoadingDialog(this.activity);
        ToastUtil.showText(msg);
        // Code 0, or code 1002 with a message containing "123456", counts as accepted.
        if ((code == 0) || ((code == 1002) && (!TextUtils.isEmpty(msg)) && (msg.contains("123456"))))
        {
            if (this.activity.getCodeButton != null)
            {
                this.activity.getCodeButton.setEnabled(false);
            }
            if (this.activity.countdownHandler != null)
            {
                // An empty message 0 is sent; the handler decides how the countdown proceeds.
                this.activity.countdownHandler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public void onError(Response<JsonBean> response)
    {
        // The base error handling runs even when the screen is closing.
        super.onError(response);
        if (this.activity.isFinishing())
        {
            return;
        }
        LoginVerifyPhoneActivity.dismissLoadingDialog(this.activity);
        ToastUtil.showText(this.activity.getString(StringIds.get_sms_eror_try_again));
    }

    public VerifyPhoneCallback(LoginVerifyPhoneActivity activity)
    {
        this.activity = activity;
    }
}
