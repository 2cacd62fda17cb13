/*
 * Covers three tools of the settings screen. Clearing the cache is reached from the Me tab: a file
 * is put in Glide's disk cache folder, and the settings label must show the folder's byte count,
 * then 0B once cleared. A certified host's start must turn do-not-disturb off on the backend. The
 * hidden host switch is tested against a local HTTP server registered as host 2: five taps on a
 * key show its button, and the choice must reach the next request and survive a rebuilt
 * HttpClient. With the production flags set, the switch must stay hidden and its activity must
 * finish at once.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.chat.MainMeViewHolder;
import app.res3.ViewIds;
import app.res5.UserSession;
import com.galnovo.common.http.HttpClient;
import testing.AppTest;
import testing.AppTestSupport;

/** Settings tools: clearing the image cache (reached from the Me tab), the do-not-disturb switch a certified host's
 *  start turns off (User.SwitchDisturb), and the hidden back door that picks the backend host. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingToolsTest extends AppTest {
    @Before
    public void setUp() throws Exception {
        // Each test taps in quick succession, so the click throttle starts cleared.
        AppTestSupport.resetClickThrottle();
    }

    @Test
    public void clearCacheFromMeSettingsEmptiesImageCache() throws Exception {
        MainActivity main = MainScreenTest.startMain("15550007801");
        MainMeViewHolder me = MePageTest.openMe(main);
        // image_manager_disk_cache is Glide's default disk cache folder inside the app's cache
        // directory.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        File image = MePageTest.png(new File(cache, "cached.0"));
        // The settings row is found by its item id 6, not by position, so it is still found if the
        // Me list's order changes.
        int row = 0;
        while (me.getAdapter().getItems().get(row).getId() != 6) row++;
        // Empties the queue of started activities, so the next one read is the start caused by the
        // settings tap.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the start opened
        }
        UserListsTest.row(me.getRecyclerView(), row + 1).itemView.performClick(); // row 0 is my card
        Intent next = AppTestSupport.nextStartedActivity(5000);
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        TextView size = setting.findViewById(ViewIds.cache_size);
        long cached = 0;
        for (File f : cache.listFiles()) cached += f.length(); // the picture and Glide's journal
        // The label is the raw byte total of the folder followed by B; for example, files of 100
        // and 68 bytes show as "168B".
        assertEquals(cached + "B", size.getText().toString());
        setting.findViewById(ViewIds.btn_clear_cache).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (image.exists() && System.currentTimeMillis() < end) Thread.sleep(20); // the clearing thread
        AppTestSupport.idleUntil(() -> "0B".contentEquals(size.getText()), 5000); // 2 s on, the label is read again
        assertFalse(image.exists());
        // The toast shown after clearing must be the setting_clear_cache string.
        assertEquals(setting.getString(app.res3.StringIds.setting_clear_cache), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void certifiedHostStartTurnsDoNotDisturbOff() throws Exception {
        // Before the main screen starts, the setup step passes the account's host review and turns
        // do-not-disturb on through the backend, so the start has something to turn off.
        MainScreenTest.startMain("15550007802", me -> {
            AppTestSupport.call("Test.ReviewAuth", "touid", me.getString("id"), "pass", "1");
            AppTestSupport.call("User.SwitchDisturb", "uid", me.getString("id"), "token", me.getString("token"), "isdisturb", "1");
        });
        // Polls the backend until isdisturb reads 0; a failed call becomes an AssertionError
        // because the lambda cannot throw checked exceptions.
        AppTestSupport.idleUntil(() -> {
            try {
                return MePageTest.baseInfo().getIntValue("isdisturb") == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10000);
    }

    @Test
    public void backDoorHostIsKeptAndServesTheNextRequest() throws Exception {
        // host 2 is a second server on this machine that notes what it is asked
        List<String> asked = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is read back from the server's address
        // when host 2 is registered.
        HttpServer second = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        second.createContext("/", exchange -> {
            // Stores the query string of every request, so the test can see which service reached
            // this host.
            asked.add(exchange.getRequestURI().getQuery());
            // Every request gets the same fixed success reply.
            byte[] body = "{\"ret\":200,\"msg\":\"\",\"data\":{\"code\":0,\"msg\":\"\",\"info\":{\"upgrade\":0}}}"
                    .getBytes(StandardCharsets.UTF_8);
            // The body's length is sent in the headers before the body is written.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        second.start();
        // The client takes host 2's address from this property, as the check after rebuilding
        // HttpClient confirms.
        System.setProperty("app.base_url.2", "http://127.0.0.1:" + second.getAddress().getPort() + "/");
        try {
            AppTestSupport.login("15550007803");
            SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
            View button = setting.findViewById(ViewIds.back_door_button);
            assertEquals(View.GONE, button.getVisibility());
            // The host switch button stays GONE until the hidden key is tapped five times.
            for (int i = 0; i < 5; i++) setting.findViewById(ViewIds.back_door_key).performClick();
            assertEquals(View.VISIBLE, button.getVisibility());
            button.performClick();
            Intent next = AppTestSupport.nextStartedActivity(5000);
            assertEquals(BackDoorActivity.class.getName(), next.getComponent().getClassName());
            BackDoorActivity door = Robolectric.buildActivity(BackDoorActivity.class, next).setup().get();
            AppTestSupport.saveScreen(door, "back_door");
            // Checking box 2 selects host 2 and closes the activity at once.
            door.findViewById(ViewIds.checkbox_2).performClick();
            assertTrue(door.isFinishing());

            setting.findViewById(ViewIds.btn_check_update).performClick();
            // The next check-update request must arrive at the local server with
            // Home.CheckUpdateV2 as its service.
            AppTestSupport.idleUntil(() -> asked.stream().anyMatch(q -> q.startsWith("service=Home.CheckUpdateV2")), 10000);
            // the next start of the app reads the choice back
            java.lang.reflect.Field instance = HttpClient.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            assertEquals(System.getProperty("app.base_url.2"), HttpClient.getInstance().getHost());
            BackDoorActivity again = Robolectric.buildActivity(BackDoorActivity.class).setup().get();
            assertTrue(((android.widget.CheckBox) again.findViewById(ViewIds.checkbox_2)).isChecked());
        } finally {
            // The stored choice, the host, the property and the server are all reset here, so
            // later tests use host 1 even if an assertion fails.
            app.util2.AppPrefs.getInstance().prefs.edit().remove("back_door_host").commit();
            HttpClient.getInstance().setHost(1);
            System.clearProperty("app.base_url.2");
            second.stop(0);
        }
    }

    @Test
    public void productionBuildKeepsTheBackDoorShut() throws Exception {
        // These flags are static and shared by every test in the JVM, so the finally block sets
        // them back.
        UserSession.gIsPrd = true;
        UserSession.backDoorHidden = true;
        try {
            AppTestSupport.login("15550007804");
            SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
            for (int i = 0; i < 5; i++) setting.findViewById(ViewIds.back_door_key).performClick();
            assertEquals(View.GONE, setting.findViewById(ViewIds.back_door_button).getVisibility());
            // Even when started directly, BackDoorActivity must finish itself under the production
            // flags.
            assertTrue(Robolectric.buildActivity(BackDoorActivity.class).setup().get().isFinishing());
        } finally {
            UserSession.gIsPrd = false;
            UserSession.backDoorHidden = false;
        }
    }
}
