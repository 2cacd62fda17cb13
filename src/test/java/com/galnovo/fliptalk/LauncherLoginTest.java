package com.galnovo.fliptalk;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.galnovo.fliptalk.activity.LauncherActivity;
import com.galnovo.main.activity.LoginActivityV2;
import com.galnovo.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.util2.AppPrefs;
import testing.AppTest;
import testing.AppTestSupport;

/** The launcher with a saved login (uid, token and a finished guide): User.getBaseInfo decides the first screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherLoginTest extends AppTest {
    /** A user who finished the guide as SEX, logged in and kept as the login screens keep it. */
    static void savedLogin(String mobile, String sex) throws Exception {
        JSONObject me = AppTestSupport.login(mobile);
        AppTestSupport.call("User.SetUserRegExtra", "uid", me.getString("id"), "token", me.getString("token"),
                "sex", sex, "user_nickname", "Pat", "birthday", "1990-01-01");
        AppPrefs.getInstance().prefs.edit().putBoolean("is_finish_guide", true).commit();
    }

    static String launch() throws Exception {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent next = AppTestSupport.nextStartedActivity(15000);
        return next.getComponent().getClassName();
    }

    @Test
    public void savedMaleLoginOpensMain() throws Exception {
        savedLogin("2015550301", "1");
        assertEquals(MainActivity.class.getName(), launch());
    }

    @Test
    public void savedUnverifiedFemaleLoginOpensLogin() throws Exception {
        savedLogin("2015550302", "2");
        assertEquals(LoginActivityV2.class.getName(), launch());
    }
}
