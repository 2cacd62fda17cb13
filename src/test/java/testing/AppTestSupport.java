package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;

/** Starts the backend stand-in once per JVM, runs the main looper while the app's requests are answered, saves screens. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Points the app at the backend stand-in: the one the start command runs, or one started here. */
    public static void backend() throws Exception {
        String url = System.getProperty("app.base_url", "");
        if (url.isEmpty()) {
            int port;
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
            server.BackendServer.start(port);
            System.setProperty("app.base_url", "http://localhost:" + port + "/");
        }
    }

    /** user posts a text moment (Dynamic.setDynamic type 0) on their own device; returns its id. */
    public static String postMoment(com.alibaba.fastjson.JSONObject user, String title) throws Exception {
        return com.alibaba.fastjson.JSON.parseArray(call("Dynamic.setDynamic", "uid", user.getString("id"), "token",
                user.getString("token"), "title", title, "type", "0")).getJSONObject(0).getString("id");
    }

    /** Lets the next tap through the app's shared click throttle (CommonUtils), whose last click time outlives a test. */
    public static void resetClickThrottle() throws Exception {
        java.lang.reflect.Field last = app.util2.CommonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    /** Per test, a fresh install as far as the sign-in goes, and what the device does before the app runs: starts the manifest's SDK init providers (Robolectric
     *  creates no provider by itself) and gives every media source (login video, ring tones) empty media info. */
    public static void host() {
        // A test starts signed out: the app's session and preferences singletons outlive Robolectric's application.
        app.res5.UserSession.getInstance().clear();
        // Nor do the pages of an earlier test stay subscribed, or Glide keep an earlier test's application.
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // Not Glide.tearDown(): views an earlier test left on the looper keep loading through their own Glide.
            java.lang.reflect.Field glide = com.bumptech.glide.Glide.class.getDeclaredField("glide");
            glide.setAccessible(true);
            glide.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        org.robolectric.Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class,
                "com.galnovo.fliptalk.FacebookInitProvider");
        org.robolectric.Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class,
                "com.galnovo.fliptalk.firebaseinitprovider");
    }

    /** What a test does while one service is out of reach. */
    public interface Steps {
        void run() throws Exception;
    }

    /** Runs steps while the app's requests for service fail as they fail without network, then gives the network back. */
    public static void withoutNetworkFor(String service, Steps steps) throws Exception {
        com.galnovo.common.http.HttpClient.getInstance().init(chain -> {
            if (chain.request().url().toString().contains(service)) throw new java.net.UnknownHostException("no network");
            return app.http.HttpInitCallbacks.DEFAULT.intercept(chain);
        });
        try {
            steps.run();
        } finally {
            com.galnovo.common.http.HttpClient.getInstance().init(app.http.HttpInitCallbacks.DEFAULT);
        }
    }

    /** Calls one backend service as another device would (not through the app) and returns data.info as text. */
    public static String call(String service, String... params) throws Exception {
        StringBuilder url = new StringBuilder(System.getProperty("app.base_url") + "appapi/?service=" + service);
        for (int i = 0; i + 1 < params.length; i += 2) {
            url.append('&').append(params[i]).append('=').append(java.net.URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        try (java.io.InputStream in = new java.net.URL(url.toString()).openStream()) {
            com.alibaba.fastjson.JSONObject data = com.alibaba.fastjson.JSON.parseObject(
                    new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getJSONObject("data");
            if (data.getIntValue("code") != 0) throw new AssertionError(service + ": " + data.getString("msg"));
            return data.getString("info");
        }
    }

    /** Signs a phone user in on the backend only, as another device would (SMS code from the backend's log):
     *  returns the login answer (id, token, usersig, ...). */
    public static com.alibaba.fastjson.JSONObject signIn(String mobile) throws Exception {
        call("Login.getCode", "mobile", mobile, "country_code", "1");
        String code = com.alibaba.fastjson.JSON.parseArray(call("Test.LastCode", "mobile", mobile, "country_code", "1"))
                .getJSONObject(0).getString("code");
        return com.alibaba.fastjson.JSON.parseArray(
                call("Login.userLogin", "mobile", mobile, "country_code", "1", "code", code)).getJSONObject(0);
    }

    /** Signs a phone user in on the backend, keeps the login as the app does and loads the profile through the
     *  app's ServerApi. Returns the login answer (id, token, ...). */
    public static com.alibaba.fastjson.JSONObject login(String mobile) throws Exception {
        com.alibaba.fastjson.JSONObject me = signIn(mobile);
        app.res5.UserSession.getInstance().save(me.getString("id"), me.getString("token"), true);
        java.util.concurrent.atomic.AtomicBoolean loaded = new java.util.concurrent.atomic.AtomicBoolean();
        app.api.ServerApi.fetchCurrentUserBaseInfo(new app.base.ResultCallback<com.galnovo.common.bean.UserBean>() {
            @Override
            public void onResult(com.galnovo.common.bean.UserBean data) {
                loaded.set(data != null);
            }
        }, "test");
        idleUntil(loaded::get, 10000);
        return me;
    }

    /** Runs the main looper, its clock moving on one frame (16 ms) a step so that frames and delayed posts run
     *  too, until the condition holds. */
    public static void idleUntil(java.util.function.BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("not done within " + timeoutMs + " ms");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until the app starts an activity, and returns its intent. */
    public static Intent nextStartedActivity(long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        throw new AssertionError("no activity started within " + timeoutMs + " ms");
    }

    /** Saves what the activity's window shows as target/screens/NAME.png when the start command asks for it. */
    public static void saveScreen(Activity activity, String name) throws Exception {
        String dir = System.getProperty("screens", "");
        if (dir.isEmpty()) return;
        View root = activity.getWindow().getDecorView();
        int w = 1080, h = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        save(root, w, h, name);
    }

    /** Saves what a window (an activity's or a dialog's) shows at the size its screen gave it. */
    public static void saveScreen(View root, String name) throws Exception {
        save(root, root.getWidth(), root.getHeight(), name);
    }

    private static void save(View root, int w, int h, String name) throws Exception {
        String dir = System.getProperty("screens", "");
        if (dir.isEmpty()) return;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File(dir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
