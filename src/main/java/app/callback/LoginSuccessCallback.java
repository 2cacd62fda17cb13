/*
 * Login result handler for LoginActivityV2 that decides where a user goes after a login request. A
 * non-null UserBean marks the guide as finished and closes the loading dialog. It then routes by
 * gender: users with gender 0 go to GuideActivity and have the guide flag reset, and all others go
 * to MainActivity while the login screen finishes. A null result or an error closes the dialog and
 * shows a toast.
 */
package app.callback;

import android.content.SharedPreferences;

import com.galnovo.common.bean.UserBean;
import com.galnovo.main.activity.LoginActivityV2;
import com.galnovo.main.activity.MainActivity;
import com.galnovo.main.guide.GuideActivity;

import app.base.ResultCallback;
import app.res3.StringIds;
import app.util2.AppPrefs;
import app.util2.ToastUtil;

/**
 * Handles the result of a login request in {@link LoginActivityV2}.
 */
public class LoginSuccessCallback extends ResultCallback {

    public final LoginActivityV2 activity;

    public LoginSuccessCallback(LoginActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object data) {
        // Any data that is not a UserBean throws a ClassCastException here.
        UserBean u = (UserBean) data;
        if (u != null) {
            u.getIsShowRegGuide();
            activity.remoteConfig.getString("enable_register_guide");
            int sex = u.getSex();
            u.getContain_auth_info();
            u.getAuth_status();
            String invitationCode = u.getFill_invitation_code();
            SharedPreferences.Editor editor = AppPrefs.getInstance().prefs.edit();
            // Every successful login first writes true; the sex == 0 branch below overwrites it
            // with false, so the final value depends on the gender.
            editor.putBoolean("is_finish_guide", true);
            editor.apply();
            // The loading dialog is dismissed before any navigation, in both branches.
            activity.dismissLoadingDialog();
            if (sex == 0) {
                // No gender chosen yet: the user still has to go through the guide
                SharedPreferences.Editor guideEditor = AppPrefs.getInstance().prefs.edit();
                guideEditor.putBoolean("is_finish_guide", false);
                guideEditor.apply();
                // An invitation code of exactly "1" selects the GuideActivity.forward overload
                // with the true flag; any other value, null included, uses the plain one.
                if ("1".equals(invitationCode)) {
                    GuideActivity.forward(activity, true);
                } else {
                    GuideActivity.forward(activity);
                }
            } else {
                // Users who have a gender go to MainActivity, told whether this is a new account. The login screen is
                // then finished.
                MainActivity.launchMainActivity(activity.mContext, activity.isNewUser);
                activity.finish();
            }
        } else {
            int activeCallCount= LoginActivityV2.startMode;
            activity.dismissLoadingDialog();
            // A null user counts as a failed login and shows the localized failure tip rather than
            // a server message.
            ToastUtil.show(activity.getString(StringIds.login_failed_tip));
        }
    }

    @Override
    public void onError(String s, Throwable e) {
        int activeCallCount= LoginActivityV2.startMode;
        activity.dismissLoadingDialog();
        // Shows the message string passed with the error.
        ToastUtil.show(s);
    }
}
