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

    /** Per test, what the device does before the app runs: starts the manifest's SDK init providers (Robolectric
     *  creates no provider by itself) and gives every media source (login video, ring tones) empty media info. */
    public static void host() {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        org.robolectric.Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class,
                "com.galnovo.fliptalk.FacebookInitProvider");
        org.robolectric.Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class,
                "com.galnovo.fliptalk.firebaseinitprovider");
    }

    /** Runs the main looper until the condition holds. */
    public static void idleUntil(java.util.function.BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("not done within " + timeoutMs + " ms");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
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
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File(dir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
