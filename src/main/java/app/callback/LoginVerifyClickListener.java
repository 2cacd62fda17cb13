/*
 * One listener class serves both buttons of the code screen, chosen by a type fixed at
 * construction. The resend path shows the loading dialog and hands the reply to
 * VerifyPhoneCallback. The login path posts the trimmed code. A good reply stores guideFlag, the
 * session and the IM signature, then sends the push token and fetches the profile. The loading
 * dialog is created on the activity the first time it is needed and shared by both paths; the next
 * button is disabled while the login request runs.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;
import com.galnovo.common.utils.DialogUitl;
import com.galnovo.main.activity.LoginVerifyPhoneActivity;

import app.api.ServerApi;
import app.chat.util.SharedPrefsWriter;
import app.event2.ActivityEvent;
import app.event2.UserBehaviorEvent;
import app.report.EventTracker;
import app.res5.UserSession;
import app.util2.AppPrefs;
import app.util2.ToastUtil;

/**
 * The two buttons of the SMS code screen: type 0 asks for a new code, any other type logs in with
 * the code typed (Login.userLogin), saves the session and loads the profile, which
 * PhoneLoginSuccessCallback turns into the guide or the main screen.
 */
public final class LoginVerifyClickListener implements View.OnClickListener {
    public final LoginVerifyPhoneActivity activity;
    /**
     * 0 selects the resend button; every other value is treated as the login button.
     */
    public final int type;

    public LoginVerifyClickListener(LoginVerifyPhoneActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        // The resend path leaves nextButton untouched.
        if (type == 0) {
            showLoading();
            ServerApi.getLoginCode(activity.phoneNumber, activity.countryCode, new VerifyPhoneCallback(activity));
            return;
        }
        String code = activity.codeInput.getText().toString().trim();
        // Empty or whitespace-only input returns before any dialog or request; for example, "  "
        // trims to "".
        if (TextUtils.isEmpty(code)) {
            return;
        }
        showLoading();
        // Disabling the button blocks a second login post while this one is pending; onFinish
        // turns it back on.
        activity.nextButton.setEnabled(false);
        HttpClient.getInstance().post("Login.userLogin", "setLoginInfo")
                .params("mobile", activity.phoneNumber)
                .params("country_code", activity.countryCode)
                .params("code", code)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // A reply that arrives after the screen started finishing is dropped, so a
                        // closing activity's views and dialogs are never touched.
                        if (activity.isFinishing()) {
                            return;
                        }
                        // A nonzero code or empty data counts as a failed login: it is tracked,
                        // the loading dialog closes and the server message is shown.
                        if (code != 0 || info == null || info.length == 0) {
                            EventTracker.recordEvent(new ActivityEvent("", "phone", 0));
                            LoginVerifyPhoneActivity.dismissLoadingDialog(activity);
                            ToastUtil.show(msg);
                            return;
                        }
                        JSONObject obj = JSON.parseObject(info[0]);
                        // isreg 1 marks a new registration. That value is reported as "1" or "0"
                        // and later goes to the main screen.
                        activity.guideFlag = obj.getIntValue("isreg") == 1;
                        UserSession.getInstance().save(obj.getString("id"), obj.getString("token"), true);
                        SharedPrefsWriter.put(AppPrefs.getInstance().preferences, "txImUserSign", obj.getString("usersig"));
                        EventTracker.recordEvent(new UserBehaviorEvent("", "phone", activity.guideFlag ? "1" : "0", 2));
                        // The push token is sent only when one has been obtained.
                        if (!TextUtils.isEmpty(activity.pushToken)) {
                            ServerApi.setPushToken(activity.pushToken);
                        }
                        // The fetched user reaches PhoneLoginSuccessCallback, which picks the next
                        // screen.
                        ServerApi.fetchCurrentUserBaseInfo(new PhoneLoginSuccessCallback(activity), "LoginVerifyPhoneActivity");
                    }

                    @Override
                    public void onError(String error) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // On a transport error the dialog closes and the error text is shown.
                        LoginVerifyPhoneActivity.dismissLoadingDialog(activity);
                        ToastUtil.show(error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Re-enabled only while the screen is still alive.
                        if (!activity.isFinishing()) {
                            activity.nextButton.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * The dialog is kept on the activity, so repeated clicks reuse one instance instead of
     * creating another.
     */
    private void showLoading() {
        if (activity.loadingDialog == null) {
            activity.loadingDialog = DialogUitl.createLoadingDialog(activity);
        }
        activity.loadingDialog.show();
    }
}
