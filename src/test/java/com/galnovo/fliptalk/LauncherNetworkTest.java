/*
 * Swaps HttpClient's interceptor so each test can make requests fail the way a device's network
 * does. It then checks which launcher dialog appears and how the launcher reaches the login screen
 * afterwards. setUp installs an interceptor that throws whatever IOException the shared static
 * failure holds, or else hands the chain to the default interceptor. Several tests install their
 * own interceptor over it, aimed at the config request alone. networkBack clears failure and
 * restores the default after each test, so a failure set here does not carry into the next test.
 */
package com.galnovo.fliptalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.galnovo.common.http.HttpClient;
import com.galnovo.fliptalk.activity.LauncherActivity;
import com.galnovo.main.activity.LoginActivityV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetwork;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import app.res3.ViewIds;
import testing.AppTest;
import testing.AppTestSupport;

/** The launcher without network: the request fails as it fails on a device without network, the launcher shows
 *  the dialog its code names, and goes on to the login screen when the network is back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherNetworkTest extends AppTest {
    /** What the device's network does to the next requests: null = works. */
    static volatile IOException failure;

    @Before
    public void setUp() {
        // failure is read on every request, so a test can switch it between null and an exception
        // at any moment; the field is volatile so the write is seen by whichever thread runs the
        // request.
        HttpClient.getInstance().init(chain -> {
            IOException f = failure;
            // Throwing before the default interceptor means no request reaches the backend while a
            // failure is set.
            if (f != null) throw f;
            return app.http.HttpInitCallbacks.DEFAULT.intercept(chain);
        });
    }

    @After
    public void networkBack() {
        failure = null;
        HttpClient.getInstance().init(app.http.HttpInitCallbacks.DEFAULT);
    }

    @Test
    public void launchWithoutNetworkShowsLostDialogAndGoesOnWhenBack() throws Exception {
        // An unknown host is what a lookup gives with no network at all; the launcher answers it
        // with networkDialog rather than retryDialog.
        failure = new UnknownHostException("no network");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppTestSupport.idleUntil(() -> launcher.networkDialog != null && launcher.networkDialog.isAdded(), 10000);
        AppTestSupport.saveScreen(launcher, "launcher_network_lost");
        failure = null;
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's shadow ConnectivityManager keeps the callbacks the app registered, and
        // calling onAvailable on each one simulates the network returning. The assertions then
        // expect the login screen to start and networkDialog to be null.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        assertEquals(LoginActivityV2.class.getName(), AppTestSupport.nextStartedActivity(10000).getComponent().getClassName());
        assertNull(launcher.networkDialog);
    }

    @Test
    public void timeoutShowsRetryDialogWhoseRefreshGoesOn() throws Exception {
        // A timeout leads to retryDialog, whose refresh button asks for the config again once
        // failure has been cleared.
        failure = new SocketTimeoutException("timeout");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppTestSupport.idleUntil(() -> launcher.retryDialog != null && launcher.retryDialog.isAdded(), 10000);
        failure = null;
        launcher.retryDialog.getDialog().findViewById(ViewIds.bt_net_refresh).performClick();
        assertEquals(LoginActivityV2.class.getName(), AppTestSupport.nextStartedActivity(10000).getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void configSocketErrorRequestsAgainAndGoesOn() throws Exception {
        // getAndSet(false) makes only the first Home.getConfig request throw; every later request
        // in this test goes through.
        AtomicBoolean reset = new AtomicBoolean(true); // the first config request meets a reset connection
        HttpClient.getInstance().init(chain -> {
            if (chain.request().url().toString().contains("Home.getConfig") && reset.getAndSet(false)) {
                throw new SocketException("connection reset");
            }
            return app.http.HttpInitCallbacks.DEFAULT.intercept(chain);
        });
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // No dialog is awaited here: after the reset the launcher sends the request again on its
        // own and reaches the login screen.
        assertEquals(LoginActivityV2.class.getName(), AppTestSupport.nextStartedActivity(10000).getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void configRefusedWithACodeShowsRetryDialogWhoseRefreshGoesOn() throws Exception {
        AtomicBoolean refused = new AtomicBoolean(true); // the first config request is answered with a nonzero code
        HttpClient.getInstance().init(chain -> {
            if (chain.request().url().toString().contains("Home.getConfig") && refused.getAndSet(false)) {
                // This is a well-formed HTTP 200 whose data.code is 1 rather than 0, so the
                // failure comes from the reply body and not the transport; the launcher still
                // shows retryDialog for it.
                return new okhttp3.Response.Builder().request(chain.request()).protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("OK")
                        .body(okhttp3.ResponseBody.create(okhttp3.MediaType.get("application/json"),
                                "{\"ret\":200,\"data\":{\"code\":1,\"msg\":\"busy\",\"info\":[]}}")).build();
            }
            return app.http.HttpInitCallbacks.DEFAULT.intercept(chain);
        });
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppTestSupport.idleUntil(() -> launcher.retryDialog != null && launcher.retryDialog.isAdded(), 10000);
        launcher.retryDialog.getDialog().findViewById(ViewIds.bt_net_refresh).performClick();
        assertEquals(LoginActivityV2.class.getName(), AppTestSupport.nextStartedActivity(10000).getComponent().getClassName());
    }

    @Test
    public void timeoutAfterTheLauncherStoppedShowsNoDialogAndAsksAgainOnReturn() throws Exception {
        // The latch holds the config request on its network thread until the test has paused and
        // stopped the launcher, so the timeout lands only while the launcher is stopped.
        CountDownLatch stopped = new CountDownLatch(1); // the first config request times out once the launcher is stopped
        HttpClient.getInstance().init(chain -> {
            if (chain.request().url().toString().contains("Home.getConfig") && stopped.getCount() > 0) {
                try {
                    stopped.await();
                } catch (InterruptedException e) {
                    // The interceptor may only throw IOException, so an interrupted wait is
                    // wrapped in one.
                    throw new IOException(e);
                }
                throw new SocketTimeoutException("timeout");
            }
            return app.http.HttpInitCallbacks.DEFAULT.intercept(chain);
        });
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        launcher.pause().stop();
        stopped.countDown();
        // configLoading turning false marks the failed request as handled; the next line requires
        // that a stopped launcher added no retry dialog.
        AppTestSupport.idleUntil(() -> !launcher.get().configLoading, 10000);
        assertNull(launcher.get().retryDialog);
        // Bringing the launcher back to the front must send the config request again; waiting for
        // configLoaded together with isFinishing shows it went on to the next screen.
        launcher.restart().resume(); // asks again, and goes on (stopping the app also sent a push that the stand-in refuses signed out)
        AppTestSupport.idleUntil(() -> launcher.get().configLoaded && launcher.get().isFinishing(), 10000);
    }
}
