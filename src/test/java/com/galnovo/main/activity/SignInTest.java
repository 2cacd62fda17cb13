/*
 * Checks that the main screen's sign-in entry is visible to a VIP and gone for a new user, and
 * that tapping it opens SignInActivity with its WebView on signInUrl. vip is handed to
 * MainScreenTest.startMain as the setup step for the new user: before the main screen loads, it
 * creates an order for plan 101 and marks it paid. The test then calls the page's "android"
 * JavaScript interface directly, as the page's script would, to check that it returns the current
 * session's token and uid and that finishPage closes the page.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.res5.UserSession;
import testing.AppTest;
import testing.AppTestSupport;

/** The daily sign-in: MainActivity shows its entry to a VIP (showSignIn), which opens the sign-in page with the
 *  "android" bridge that hands the page the session. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInTest extends AppTest {
    @Before
    public void setUp() throws Exception {
        // Clears the shared click throttle so the first tap of each test is not dropped as too
        // soon after a tap from an earlier test.
        AppTestSupport.resetClickThrottle();
    }

    static void vip(JSONObject me) throws Exception {
        String order = JSON.parseArray(AppTestSupport.call("Vip.CreateOrder", "uid", me.getString("id"),
                "token", me.getString("token"), "vipid", "101")).getJSONObject(0).getString("orderid");
        AppTestSupport.call("Test.MarkOrderPaid", "order_id", order);
    }

    @Test
    public void vipOpensSignInPageWithTheSession() throws Exception {
        MainActivity main = MainScreenTest.startMain("15550007901", SignInTest::vip);
        View entry = main.findViewById(com.galnovo.main.R.id.lav_sign_in);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        // Waits up to 5000 ms for the Intent the click started, then builds the activity from that
        // Intent so it gets the same extras.
        Intent next = AppTestSupport.nextStartedActivity(5000);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        SignInActivity page = Robolectric.buildActivity(SignInActivity.class, next).setup().get();
        assertEquals(page.signInUrl, shadowOf(page.webView).getLastLoadedUrl());
        SignInActivity.JsBridge bridge = (SignInActivity.JsBridge) shadowOf(page.webView).getJavascriptInterface("android");
        assertEquals(UserSession.getInstance().getToken(), bridge.getToken());
        assertEquals(UserSession.getInstance().getUid(), bridge.getUserId());
        bridge.finishPage();
        assertEquals(true, page.isFinishing());
    }

    @Test
    public void nonVipHasNoSignInEntry() throws Exception {
        MainActivity main = MainScreenTest.startMain("15550007902");
        assertEquals(View.GONE, main.findViewById(com.galnovo.main.R.id.lav_sign_in).getVisibility());
    }
}
