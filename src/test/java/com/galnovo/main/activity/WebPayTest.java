/*
 * Drives the two web payment screens under Robolectric and checks what their WebViews load and
 * what the JavaScript bridge named "android" returns. The card test goes from the coin recharge
 * dialog, through the channel choice, to PayWebActivity. It fetches the loaded page over the
 * network, then calls the bridge's close method and waits for both the pay page and the dialog to
 * finish. The campaign test installs a GlobalConfigBean parsed from the backend's Ads.GetAds
 * answer and opens ThirdPaymentActivity through RouteNavigator. It then checks that getToken
 * answers only while the WebView stays on the configured link.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.StandInBillingClient;
import com.galnovo.common.bean.GlobalConfigBean;
import com.galnovo.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.res5.UserSession;
import app.util2.RouteNavigator;
import testing.AppTest;
import testing.AppTestSupport;

/** Paying on the web: the card channel's pay page (PayWebActivity) and the campaign pay page (ThirdPaymentActivity),
 *  with the "android" bridges their scripts call. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebPayTest extends AppTest {
    @Before
    public void setUp() {
        StandInBillingClient.reset();
    }

    /**
     * Reads the whole response body as UTF-8; try-with-resources closes the stream even when
     * reading throws, and any IO error fails the test.
     */
    static String fetch(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** What the page's script calls on the bridge the activity gave its WebView as "android". */
    static Object bridge(android.webkit.WebView view, String method, Object... args) throws Exception {
        // The bridge is taken from the WebView's shadow and invoked by reflection, so the test
        // needs no compile-time reference to its type.
        Object js = shadowOf(view).getJavascriptInterface("android");
        // Matches on name and argument count only, so the first public method with that name and
        // arity is invoked; overloads with the same arity are not told apart.
        for (java.lang.reflect.Method m : js.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) return m.invoke(js, args);
        }
        throw new AssertionError("no bridge method " + method);
    }

    @Test
    public void cardPaymentPageResultClosesTheCoinDialog() throws Exception {
        AppTestSupport.login("3105550177");
        RechargeDialogActivity dialog = RechargeDialogTest.open().get();
        dialog.findViewById(R.id.btnContinue).performClick();
        // Channel index 1 is the card channel here; the next started activity must then be
        // PayWebActivity.
        RechargeDialogTest.pickChannel(dialog, 1);
        Intent web = AppTestSupport.nextStartedActivity(10000);
        assertEquals(PayWebActivity.class.getName(), web.getComponent().getClassName());
        PayWebActivity pay = Robolectric.buildActivity(PayWebActivity.class, web).setup().get();
        String url = shadowOf(pay.getWebView()).getLastLoadedUrl();
        // The URL must end with the pay path plus the order id from the intent, which ties the
        // loaded page to the order the dialog created.
        assertTrue(url, url.endsWith("pay?order_id=" + web.getStringExtra("order_id")));
        assertTrue(fetch(url).contains("waiting for payment"));

        // the provider's page reports the payment through the bridge
        bridge(pay.getWebView(), "close", "success", "Payment received");
        // Waits up to 5 s, because the pay page and the coin dialog behind it must both be
        // finishing before the toast is checked.
        AppTestSupport.idleUntil(() -> pay.isFinishing() && dialog.isFinishing(), 5000);
        assertTrue(ShadowToast.showedToast("Payment received"));
    }

    @Test
    public void campaignPayPageGetsTheTokenOnlyOnItsOwnSite() throws Exception {
        JSONObject me = AppTestSupport.login("3105550178");
        // an install attributed to a campaign: its ads config (Ads.GetAds) names the campaign's pay page
        UserSession.globalConfig = JSON.parseObject(JSON.parseArray(AppTestSupport.call("Ads.GetAds", "uid", me.getString("id"),
                "token", me.getString("token"), "media_source", "facebook", "campaign", "spring", "isOrganic", "false"))
                .getString(0), GlobalConfigBean.class);
        // UserSession.globalConfig is static, so the finally block clears it and the campaign
        // config cannot carry into later tests, even when an assertion fails.
        try {
            RouteNavigator.openThirdPayment();
            ThirdPaymentActivity pay = Robolectric.buildActivity(ThirdPaymentActivity.class, AppTestSupport.nextStartedActivity(5000)).setup().get();
            // The WebView must load exactly the link named by the campaign config.
            assertEquals(UserSession.globalConfig.getLink(), shadowOf(pay.webView).getLastLoadedUrl());
            assertEquals(me.getString("token"), bridge(pay.webView, "getToken"));
            assertEquals(me.getString("id"), bridge(pay.webView, "getUserId"));
            // a link on the page leads to another site, which gets no token
            shadowOf(pay.webView).getWebViewClient().onPageStarted(pay.webView, "https://elsewhere.example/pay", null);
            // Once onPageStarted reports a URL off the campaign's link, getToken must answer an
            // empty string instead of the session token.
            assertEquals("", bridge(pay.webView, "getToken"));
            bridge(pay.webView, "finishPage");
            // finishPage through the bridge must close the activity.
            assertTrue(pay.isFinishing());
        } finally {
            UserSession.globalConfig = null;
        }
    }
}
