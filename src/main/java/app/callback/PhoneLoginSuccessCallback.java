/*
 * Routes the user after a phone login returns a UserBean. The guide flag is first stored as
 * finished. A user with sex 0 then has it reset and is sent to the guide, with a flag when
 * fill_invitation_code is "1". Any other user goes to the main screen and the login screen closes.
 * A null bean leaves everything unchanged.
 */
package app.callback;

import android.content.SharedPreferences;

import app.base.ResultCallback;
import app.util2.AppPrefs;

import com.galnovo.common.bean.UserBean;
import com.galnovo.main.activity.LoginVerifyPhoneActivity;
import com.galnovo.main.activity.MainActivity;
import com.galnovo.main.guide.GuideActivity;

import app.prefs.BoolPrefsUtil;

public class PhoneLoginSuccessCallback extends ResultCallback
{
    public final LoginVerifyPhoneActivity activity;


    @Override
    public void onResult(Object data)
    {
        UserBean bean = (UserBean) data;
        if (bean != null)
        {
            bean.getIsShowRegGuide();
            this.activity.remoteConfig.getString("enable_register_guide");
            int sex = bean.getSex();
            bean.getContain_auth_info();
            bean.getAuth_status();
            String fillInvitationCode = bean.getFill_invitation_code();
            // Written before the sex check, so every logged-in user not routed to the guide ends
            // with is_finish_guide true.
            BoolPrefsUtil.putBoolean(AppPrefs.getInstance().prefs, "is_finish_guide", true);
            // No sex chosen yet: mark the guide unfinished and open it
            if (sex == 0)
            {
                // This overrides the true written just above, so the guide starts as unfinished.
                SharedPreferences.Editor editor = AppPrefs.getInstance().prefs.edit();
                editor.putBoolean("is_finish_guide", false);
                editor.apply();
                // Only the exact string "1" selects the guide call that receives true.
                if ("1".equals(fillInvitationCode))
                {
                    GuideActivity.forward(this.activity, true);
                }
                else
                {
                    GuideActivity.forward(this.activity);
                }
            }
            else
            {
                // Opens the main screen, told whether this is a new account, then closes the login screen.
                MainActivity.launchMainActivity(this.activity.mContext, this.activity.guideFlag);
                this.activity.finish();
            }
        }
    }

    public PhoneLoginSuccessCallback(LoginVerifyPhoneActivity activity)
    {
        this.activity = activity;
    }
}
