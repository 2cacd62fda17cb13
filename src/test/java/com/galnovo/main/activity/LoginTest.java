/*
 * Drives the login screens end to end under Robolectric, with each test talking to the backend
 * through AppTestSupport. Phone login starts either from the launcher, through phoneScreen, or
 * straight on the code screen, through verifyScreen. The code the backend sent is then read back
 * with lastCode and typed in. The tests check which activity opens next and what UserSession and
 * AppPrefs hold afterwards. The Facebook and Google tests skip the SDK screens: they feed the
 * profile or the account result straight into the app's callbacks and expect a new user to land on
 * the guide.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.webview.WebViewActivity;
import com.galnovo.main.guide.GuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.res5.UserSession;
import app.util2.AppPrefs;
import res.R;
import testing.AppTest;
import testing.AppTestSupport;

/** The login screen: phone and SMS code (new user to the guide, known user to the main screen), the agreement links
 *  and the sign-in buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest extends AppTest {
    /**
     * Runs before every test in this class.
     */
    @Before
    public void setUp() throws Exception {
        // Clears the click throttle that AppTestSupport keeps, so that clicks made in earlier
        // tests do not swallow this test's first tap.
        AppTestSupport.resetClickThrottle();
    }

    /**
     * Asks the backend's Test.LastCode call for the code it last sent to this number and country,
     * and returns the "code" field of the first element in the JSON array it gets back. If the
     * array is empty, getJSONObject(0) throws, so the caller must request a code first.
     */
    static String lastCode(String mobile, String countryCode) throws Exception {
        return JSON.parseArray(AppTestSupport.call("Test.LastCode", "mobile", mobile, "country_code", countryCode))
                .getJSONObject(0).getString("code");
    }

    /** The code screen as LoginWithPhoneActivity.startVerifyPhone opens it, after the code's countdown ran out. */
    static LoginVerifyPhoneActivity verifyScreen(String mobile) {
        // Builds the intent by hand so the screen can open on its own, without passing through the
        // phone screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginVerifyPhoneActivity.class);
        intent.putExtra("phone_num", mobile);
        intent.putExtra("countryCode", "US");
        intent.putExtra("countdown", 60);
        // With this extra set and the countdown given, the screen is treated as if its timer had
        // already run out, so the test decides when a code is requested.
        intent.putExtra("isReseted", true);
        intent.putExtra("mPhonePrefix", "+1");
        intent.putExtra("isVideo", 0);
        // setup() takes the activity through create, start and resume, so its views and listeners
        // are ready when get() returns it.
        return Robolectric.buildActivity(LoginVerifyPhoneActivity.class, intent).setup().get();
    }

    /** The phone screen reached from the program's start: launcher, login screen, phone button. */
    static LoginWithPhoneActivity phoneScreen() throws Exception {
        // Only the launcher is built here. Its own start of the login screen is then picked up
        // from the queue of started intents on the next line.
        Robolectric.buildActivity(com.galnovo.fliptalk.activity.LauncherActivity.class).setup();
        // Builds the login screen from the exact intent the launcher started, so any extras the
        // launcher set are kept.
        LoginActivityV2 login = Robolectric.buildActivity(LoginActivityV2.class, AppTestSupport.nextStartedActivity(15000)).setup().get();
        login.findViewById(R.id.login_activity_v2_phone_login_button).performClick();
        LoginWithPhoneActivity phone = Robolectric.buildActivity(LoginWithPhoneActivity.class,
                AppTestSupport.nextStartedActivity(5000)).setup().get();
        // Moves the main looper's clock forward one second, letting delayed posts on the phone
        // screen run before the test starts typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the user reads for a while
        return phone;
    }

    /**
     * A number the backend does not yet know registers as a new account, so the flow ends on the
     * guide and not on the main screen.
     */
    @Test
    public void phoneLoginOfNewUserOpensGuide() throws Exception {
        LoginWithPhoneActivity phone = phoneScreen();
        phone.phoneEdit.setText("2015550101");
        phone.nextButton.performClick();
        Intent next = AppTestSupport.nextStartedActivity(10000);
        assertEquals(LoginVerifyPhoneActivity.class.getName(), next.getComponent().getClassName());
        LoginVerifyPhoneActivity verify = Robolectric.buildActivity(LoginVerifyPhoneActivity.class, next).setup().get();
        AppTestSupport.saveScreen(verify, "login_verify");
        // The country code is read back from the intent the phone screen sent, so the lookup
        // matches the code that screen actually requested.
        verify.codeInput.setText(lastCode("2015550101", next.getStringExtra("countryCode")));
        verify.nextButton.performClick();
        Intent guide = AppTestSupport.nextStartedActivity(10000);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        // A non-empty uid shows the session was saved before the guide opened.
        assertFalse(UserSession.getInstance().getUid().isEmpty());
        // The default here is true, so the assertion passes only when the login has actually
        // stored false for the guide flag.
        assertFalse(AppPrefs.getInstance().prefs.getBoolean("is_finish_guide", true));
    }

    @Test
    public void phoneLoginOfKnownUserOpensMain() throws Exception {
        // Signs the number in once through the backend and registers sex, nickname and birthday,
        // which makes the account a known user before the screen is used.
        com.alibaba.fastjson.JSONObject me = AppTestSupport.login("2015550102");
        AppTestSupport.call("User.SetUserRegExtra", "uid", me.getString("id"), "token", me.getString("token"),
                "sex", "1", "user_nickname", "Sam", "birthday", "1990-01-01");
        LoginVerifyPhoneActivity verify = verifyScreen("2015550102");
        // The code is requested through the screen's own button, not through the backend, so the
        // button's request path is exercised too.
        verify.getCodeButton.performClick();
        // The button turns disabled once its countdown starts; the test waits for that before
        // reading back the code.
        AppTestSupport.idleUntil(() -> !verify.getCodeButton.isEnabled(), 10000);
        verify.codeInput.setText(lastCode("2015550102", "US"));
        verify.nextButton.performClick();
        Intent next = AppTestSupport.nextStartedActivity(10000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(me.getString("id"), UserSession.getInstance().getUid());
        // The app's login gets a new token, so the token from the setup login must differ from the
        // one now in the session.
        assertFalse(me.getString("token").equals(UserSession.getInstance().getToken()));
        assertTrue(verify.isFinishing());
    }

    @Test
    public void wrongCodeShowsServerMessageAndStays() throws Exception {
        // The backend is asked for the code directly, because verifyScreen opens with its timer
        // already expired and sends no request of its own.
        AppTestSupport.call("Login.getCode", "mobile", "2015550103", "country_code", "US");
        LoginVerifyPhoneActivity verify = verifyScreen("2015550103");
        // Adding one digit gives a code that cannot match. For example, a sent code 1234 is typed
        // as 12349.
        verify.codeInput.setText(lastCode("2015550103", "US") + "9");
        verify.nextButton.performClick();
        AppTestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        // No activity may have been started: the wrong code keeps the user on the code screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(verify.isFinishing());
    }

    @Test
    public void agreementAndTermsOpenWebScreen() throws Exception {
        // Built without an intent; both agreement links are plain buttons on the login screen.
        LoginActivityV2 login = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        login.findViewById(R.id.btn_tip).performClick();
        // Each click is read off the queue straight after it is made, so agreement and terms hold
        // the intents of their own buttons.
        Intent agreement = AppTestSupport.nextStartedActivity(5000);
        login.findViewById(R.id.btn_service).performClick();
        Intent terms = AppTestSupport.nextStartedActivity(5000);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, agreement).setup().get();
        // Only the end of the URL is checked, so the host the pages are served from does not
        // matter to the test.
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().endsWith("agreement1.html"));
        web = Robolectric.buildActivity(WebViewActivity.class, terms).setup().get();
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().endsWith("server1.html"));
    }

    @Test
    public void signInButtonsStartSdkFlows() throws Exception {
        LoginActivityV2 login = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        login.findViewById(R.id.ll_login_google).performClick();
        // Runs the work the click posted, so the start of the sign-in activity is recorded before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The Google button's start is checked only by its request code.
        assertEquals(10002, shadowOf(login).getNextStartedActivityForResult().requestCode);
        login.findViewById(R.id.login_activity_v2_facebook_login_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // For Facebook, the check is that the SDK's own login activity is the one started for a
        // result.
        assertEquals("com.facebook.FacebookActivity",
                shadowOf(login).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void countryPickedInSearchShowsOnPhoneScreen() throws Exception {
        // Opens the country picker from the phone screen and captures its start-for-result intent
        // and request code.
        LoginWithPhoneActivity phone = phoneScreen();
        phone.findViewById(R.id.ll_select_country).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(phone).getNextStartedActivityForResult();
        assertEquals(273, pick.requestCode);
        CountryActivity country = Robolectric.buildActivity(CountryActivity.class, pick.intent).setup().get();
        // The full list fills in asynchronously; the search cannot be checked until rows exist.
        AppTestSupport.idleUntil(() -> country.countryRecyclerView.getChildCount() > 0, 10000);
        AppTestSupport.saveScreen(country, "country_list");
        country.phoneEditText.setText("braz");
        // Typing a partial name filters the search list, and the test expects exactly one match.
        AppTestSupport.idleUntil(() -> country.searchRecyclerView.getChildCount() == 1, 5000);
        // Lets the row's binding and layout finish before its text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView name = country.searchRecyclerView.getChildAt(0).findViewById(R.id.tv_country_name);
        assertEquals("Brazil", name.getText().toString());
        country.searchRecyclerView.getChildAt(0).performClick();
        assertTrue(country.isFinishing());
        // Robolectric does not hand results between activities by itself, so the picker's result
        // code and data are delivered to the phone screen by hand.
        shadowOf(phone).receiveResult(pick.intent, shadowOf(country).getResultCode(), shadowOf(country).getResultIntent());
        // Both the shown prefix and the stored country code must follow the pick.
        assertEquals("+55", ((TextView) phone.findViewById(R.id.tv_phone_area_code)).getText().toString());
        assertEquals("BR", phone.countryCode);
    }

    /** Facebook: the SDK's login hands the app an access token, its Graph "me" request the profile (id, name); with
     *  no network here, this hands that profile to the callback FbLoginCallback gives the request. */
    @Test
    public void facebookSignInLogsInNewUserToGuide() throws Exception {
        // Both sign-in tests build the login screen straight, without the launcher, since the SDK
        // callbacks need only this activity.
        LoginActivityV2 login = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        // An access token whose user id matches the profile id handed over below.
        com.facebook.AccessToken token = new com.facebook.AccessToken("fb-token-1", "0", "fb-4401", null, null, null,
                com.facebook.AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // Made current so that the app code that reads the SDK's current token finds this one.
        com.facebook.AccessToken.setCurrentAccessToken(token);
        com.facebook.login.LoginResult result = new com.facebook.login.LoginResult(token,
                java.util.Collections.singleton("public_profile"), java.util.Collections.emptySet());
        // Calls the Graph-request callback directly, with the profile JSON and a null response, in
        // place of the network call.
        new app.callback.CallbackDispatcher(new FbLoginCallback(login), result)
                .onCompleted(new org.json.JSONObject("{\"id\":\"fb-4401\",\"name\":\"Fiona\"}"), null);
        Intent guide = AppTestSupport.nextStartedActivity(15000);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        String uid = UserSession.getInstance().getUid();
        // Reads the new account back from the backend to check that the profile's name was stored
        // as the nickname.
        com.alibaba.fastjson.JSONObject me = JSON.parseArray(AppTestSupport.call("User.getBaseInfo", "uid", uid,
                "token", UserSession.getInstance().getToken())).getJSONObject(0);
        assertEquals("Fiona", me.getString("user_nickname"));
    }

    /** Google: the sign-in screen started by the button returns the account (its id) as its activity result. */
    @Test
    public void googleSignInResultLogsInNewUserToGuide() throws Exception {
        // Built straight, as in the Facebook test.
        LoginActivityV2 login = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        login.findViewById(R.id.ll_login_google).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        // The start is recorded both as a for-result start and in the app's queue of started
        // activities; the two must name the same component.
        assertEquals(signIn.intent.getComponent(), AppTestSupport.nextStartedActivity(5000).getComponent());
        // Builds a signed-in account through the Play services factory. The expiry is given in
        // seconds, one hour ahead of now.
        com.google.android.gms.auth.api.signin.GoogleSignInAccount account = com.google.android.gms.auth.api.signin
                .GoogleSignInAccount.zaa("g-5502", null, "gina@example.com", "Gina", "Gina", null, null,
                        System.currentTimeMillis() / 1000 + 3600, "g-5502", new java.util.HashSet<>());
        // The account and a success status go under the extra keys that the sign-in result is read
        // from.
        Intent data = new Intent().putExtra("googleSignInAccount", account)
                .putExtra("googleSignInStatus", com.google.android.gms.common.api.Status.RESULT_SUCCESS);
        // Delivers the result as if the sign-in screen had returned RESULT_OK to the request
        // captured above.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, data);
        Intent next = AppTestSupport.nextStartedActivity(15000);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserSession.getInstance().getUid().isEmpty());
        // As with phone login, the false guide flag shows the account was set up as a new user.
        assertFalse(AppPrefs.getInstance().prefs.getBoolean("is_finish_guide", true));
    }
}
