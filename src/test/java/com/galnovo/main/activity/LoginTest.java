package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.webview.WebViewActivity;
import com.galnovo.main.guide.GuideActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.res5.UserSession;
import app.util2.AppPrefs;
import res.R;
import testing.AppTestSupport;

/** The login screen: phone and SMS code (new user to the guide, known user to the main screen), the agreement links
 *  and the sign-in buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.backend();
    }

    @Before
    public void host() throws Exception {
        AppTestSupport.host();
        // a fresh process: no click seen yet by the shared click throttle (Robolectric keeps statics between tests)
        java.lang.reflect.Field last = app.util2.CommonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    static String lastCode(String mobile, String countryCode) throws Exception {
        return JSON.parseArray(AppTestSupport.call("Test.LastCode", "mobile", mobile, "country_code", countryCode))
                .getJSONObject(0).getString("code");
    }

    /** The code screen as LoginWithPhoneActivity.startVerifyPhone opens it, after the code's countdown ran out. */
    static LoginVerifyPhoneActivity verifyScreen(String mobile) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginVerifyPhoneActivity.class);
        intent.putExtra("phone_num", mobile);
        intent.putExtra("countryCode", "US");
        intent.putExtra("countdown", 60);
        intent.putExtra("isReseted", true);
        intent.putExtra("mPhonePrefix", "+1");
        intent.putExtra("isVideo", 0);
        return Robolectric.buildActivity(LoginVerifyPhoneActivity.class, intent).setup().get();
    }

    /** The phone screen reached from the program's start: launcher, login screen, phone button. */
    static LoginWithPhoneActivity phoneScreen() throws Exception {
        Robolectric.buildActivity(com.galnovo.fliptalk.activity.LauncherActivity.class).setup();
        LoginActivityV2 login = Robolectric.buildActivity(LoginActivityV2.class, AppTestSupport.nextStartedActivity(15000)).setup().get();
        login.findViewById(R.id.login_activity_v2_phone_login_button).performClick();
        LoginWithPhoneActivity phone = Robolectric.buildActivity(LoginWithPhoneActivity.class,
                AppTestSupport.nextStartedActivity(5000)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the user reads for a while
        return phone;
    }

    @Test
    public void phoneLoginOfNewUserOpensGuide() throws Exception {
        LoginWithPhoneActivity phone = phoneScreen();
        phone.phoneEdit.setText("2015550101");
        phone.nextButton.performClick();
        Intent next = AppTestSupport.nextStartedActivity(10000);
        assertEquals(LoginVerifyPhoneActivity.class.getName(), next.getComponent().getClassName());
        LoginVerifyPhoneActivity verify = Robolectric.buildActivity(LoginVerifyPhoneActivity.class, next).setup().get();
        AppTestSupport.saveScreen(verify, "login_verify");
        verify.codeInput.setText(lastCode("2015550101", next.getStringExtra("countryCode")));
        verify.nextButton.performClick();
        Intent guide = AppTestSupport.nextStartedActivity(10000);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertFalse(UserSession.getInstance().getUid().isEmpty());
        assertFalse(AppPrefs.getInstance().prefs.getBoolean("is_finish_guide", true));
    }

    @Test
    public void phoneLoginOfKnownUserOpensMain() throws Exception {
        com.alibaba.fastjson.JSONObject me = AppTestSupport.login("2015550102");
        AppTestSupport.call("User.SetUserRegExtra", "uid", me.getString("id"), "token", me.getString("token"),
                "sex", "1", "user_nickname", "Sam", "birthday", "1990-01-01");
        LoginVerifyPhoneActivity verify = verifyScreen("2015550102");
        verify.getCodeButton.performClick();
        AppTestSupport.idleUntil(() -> !verify.getCodeButton.isEnabled(), 10000);
        verify.codeInput.setText(lastCode("2015550102", "US"));
        verify.nextButton.performClick();
        Intent next = AppTestSupport.nextStartedActivity(10000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(me.getString("id"), UserSession.getInstance().getUid());
        assertFalse(me.getString("token").equals(UserSession.getInstance().getToken()));
        assertTrue(verify.isFinishing());
    }

    @Test
    public void wrongCodeShowsServerMessageAndStays() throws Exception {
        AppTestSupport.call("Login.getCode", "mobile", "2015550103", "country_code", "US");
        LoginVerifyPhoneActivity verify = verifyScreen("2015550103");
        verify.codeInput.setText(lastCode("2015550103", "US") + "9");
        verify.nextButton.performClick();
        AppTestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(verify.isFinishing());
    }

    @Test
    public void agreementAndTermsOpenWebScreen() throws Exception {
        LoginActivityV2 login = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        login.findViewById(R.id.btn_tip).performClick();
        Intent agreement = AppTestSupport.nextStartedActivity(5000);
        login.findViewById(R.id.btn_service).performClick();
        Intent terms = AppTestSupport.nextStartedActivity(5000);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, agreement).setup().get();
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().endsWith("agreement1.html"));
        web = Robolectric.buildActivity(WebViewActivity.class, terms).setup().get();
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().endsWith("server1.html"));
    }

    @Test
    public void signInButtonsStartSdkFlows() throws Exception {
        LoginActivityV2 login = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        login.findViewById(R.id.ll_login_google).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10002, shadowOf(login).getNextStartedActivityForResult().requestCode);
        login.findViewById(R.id.login_activity_v2_facebook_login_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.facebook.FacebookActivity",
                shadowOf(login).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
