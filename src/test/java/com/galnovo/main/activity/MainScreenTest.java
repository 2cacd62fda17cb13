package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.galnovo.fliptalk.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import testing.AppTest;
import testing.AppTestSupport;

/** The main screen as the program reaches it: a saved login, the launcher's config and auto-login, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest extends AppTest {
    /** A registered man who finished the guide, with a saved login and location granted; the launcher opens MainActivity. */
    static MainActivity startMain(String mobile) throws Exception {
        return startMain(mobile, me -> {
        });
    }

    /** What the backend holds for the user before the app starts (VIP bought, host review passed...). */
    interface Setup {
        void run(JSONObject me) throws Exception;
    }

    static MainActivity startMain(String mobile, Setup setup) throws Exception {
        JSONObject me = AppTestSupport.login(mobile);
        AppTestSupport.call("User.SetUserRegExtra", "uid", me.getString("id"), "token", me.getString("token"),
                "sex", "1", "birthday", "1990-01-01");
        setup.run(me);
        app.util2.AppPrefs.getInstance().prefs.edit().putBoolean("is_finish_guide", true).apply();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent next = AppTestSupport.nextStartedActivity(15000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void tabsFromConfigAndStartWork() throws Exception {
        MainActivity main = startMain("15550007001");
        // the stand-in's config shows home, match, story, messages and me (feed and fast match hidden)
        assertEquals(5, main.getBottomLayout().getChildCount());
        assertEquals(0, main.mainIndex);
        assertEquals(2, main.getStoryIndex());
        assertEquals(4, main.getUserInfoIndex());
        // the start work: a new user may take the register gift, offered by its dialog
        AppTestSupport.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("NewUserFreeVipDialog") != null, 15000);
        AppTestSupport.saveScreen(main, "main");
    }

    @Test
    public void noShownTabFallsBackToFiveDefaults() throws Exception {
        AppTestSupport.call("Test.SetConfig", "key", "tabInfoList", "value", "[{\"tabId\":1001,\"showState\":0}]");
        try {
            MainActivity main = startMain("15550007002");
            assertEquals(5, main.getBottomLayout().getChildCount());
            assertEquals(-1, main.getStoryIndex());
            assertEquals(3, main.getChatIndex());
        } finally {
            AppTestSupport.call("Test.SetConfig", "key", "tabInfoList", "value",
                    "[{\"tabId\":1001,\"showState\":1,\"isDefaultShow\":true},{\"tabId\":1002,\"showState\":0},"
                            + "{\"tabId\":1003,\"showState\":1},{\"tabId\":1006,\"showState\":0},{\"tabId\":1008,\"showState\":1},"
                            + "{\"tabId\":1004,\"showState\":1},{\"tabId\":1005,\"showState\":1}]");
        }
    }
}
