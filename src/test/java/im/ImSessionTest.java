package im;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testing.AppTest;
import testing.AppTestSupport;

/** The IM session (ImManager): joined on the main screen with the signature the phone login kept (the kick-out is LoginInvalidTest's). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImSessionTest extends AppTest {
    @Test
    public void phoneLoginJoinsImWithTheSignatureItKept() throws Exception {
        // The throttle's last click time outlives earlier tests, so without this reset the code
        // button's tap could be dropped.
        AppTestSupport.resetClickThrottle();
        JSONObject me = AppTestSupport.login("5550101002");
        // Gives the backend account a sex and birthday before the code screen signs the same
        // number in again.
        AppTestSupport.call("User.SetUserRegExtra", "uid", me.getString("id"), "token", me.getString("token"),
                "sex", "1", "birthday", "1990-01-01");
        app.util2.AppPrefs.getInstance().prefs.edit().putBoolean("is_finish_guide", true).apply();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");

        // the config the launcher loads before the login screens
        java.util.concurrent.atomic.AtomicBoolean config = new java.util.concurrent.atomic.AtomicBoolean();
        // The flag becomes true only when a non-null config arrives; the wait below fails after 10
        // s otherwise.
        app.res5.UserSession.getInstance().getConfig(new app.base.ResultCallback<com.galnovo.common.bean.ConfigBean>() {
            @Override
            public void onResult(com.galnovo.common.bean.ConfigBean bean) {
                config.set(bean != null);
            }
        });
        AppTestSupport.idleUntil(config::get, 10000);
        // the code screen as the phone screen opens it
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.galnovo.main.activity.LoginVerifyPhoneActivity.class)
                .putExtra("phone_num", "5550101002").putExtra("countryCode", "US").putExtra("countdown", 60)
                .putExtra("isReseted", true).putExtra("mPhonePrefix", "+1").putExtra("isVideo", 0);
        com.galnovo.main.activity.LoginVerifyPhoneActivity verify = Robolectric.buildActivity(
                com.galnovo.main.activity.LoginVerifyPhoneActivity.class, intent).setup().get();
        verify.getCodeButton.performClick();
        // The code is read back only after the button has turned off following the tap.
        AppTestSupport.idleUntil(() -> !verify.getCodeButton.isEnabled(), 10000);
        // Test.LastCode answers an array whose first object holds the last code issued for this
        // number and country.
        verify.codeInput.setText(com.alibaba.fastjson.JSON.parseArray(AppTestSupport.call("Test.LastCode", "mobile", "5550101002",
                "country_code", "US")).getJSONObject(0).getString("code"));
        verify.nextButton.performClick();
        Intent main = AppTestSupport.nextStartedActivity(10000);
        assertEquals(com.galnovo.main.activity.MainActivity.class.getName(), main.getComponent().getClassName());
        // Building and setting up the main screen is what leads to the IM login awaited below.
        Robolectric.buildActivity(com.galnovo.main.activity.MainActivity.class, main).setup();
        // Both must hold: the session's IM flag, and the SDK's login user equal to the backend id.
        AppTestSupport.idleUntil(() -> app.res5.UserSession.getInstance().imLoggedIn
                && me.getString("id").equals(TIMManager.getInstance().getLoginUser()), 10000);
    }
}
