/*
 * Drives HttpClient against the test backend in two ways. A good service call should reach the
 * callback with code 0 and a non-empty info array. A call with a bad token should never reach
 * onSuccess and should open the login-invalid screen instead. Both tests wait through
 * AppTestSupport rather than blocking the thread, since the callback comes later.
 */
package com.galnovo.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import testing.AppTest;
import testing.AppTestSupport;

/** A request goes through HttpClient to the backend stand-in and back into the caller's callback. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest extends AppTest {
    @Test
    public void serviceCallReachesCallbackWithInfo() throws Exception {
        // The callback runs later, so its result is carried out through an AtomicReference; null
        // means no answer has arrived yet.
        AtomicReference<String[]> got = new AtomicReference<>();
        HttpClient.getInstance().get("Home.getConfig", "getConfig")
                .params("channel", "google-pro")
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        assertEquals(0, code);
                        got.set(info);
                    }
                });
        // Waits up to 10000 ms for the callback to store info before the assertions below read it.
        AppTestSupport.idleUntil(() -> got.get() != null, 10000);
        assertTrue(got.get().length > 0);
        // The first info element is itself a JSON string; the test only requires that it holds a
        // tabInfoList array.
        assertNotNull(JSON.parseObject(got.get()[0]).getJSONArray("tabInfoList"));
    }

    @Test
    public void lostLoginOpensLoginInvalidScreen() throws Exception {
        HttpClient.getInstance().get("User.getBaseInfo", "getBaseInfo")
                .params("uid", "1")
                .params("token", "not-a-token")
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        throw new AssertionError("a lost login must not reach onSuccess");
                    }
                });
        // The lost-login path shows only as a started activity, not as a callback, so the test
        // waits for the next started intent.
        Intent next = AppTestSupport.nextStartedActivity(10000);
        assertEquals("com.galnovo.main.activity.LoginInvalidActivity", next.getComponent().getClassName());
    }
}
