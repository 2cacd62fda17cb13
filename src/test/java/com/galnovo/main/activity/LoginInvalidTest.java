package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.fliptalk.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.res5.UserSession;
import app.util2.AppPrefs;
import res.R;
import testing.AppTest;
import testing.AppTestSupport;

/** Session expiry: the backend's 700 answer (the login was taken over by another device) opens LoginInvalidActivity,
 *  which clears the session; its button returns to the login screen. (The IM kick-out: im.ImSessionTest.) */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginInvalidTest extends AppTest {
    /** The same phone number signed in again elsewhere: the backend issues a new token, the app's becomes stale. */
    static JSONObject signInElsewhere(String mobile) throws Exception {
        return AppTestSupport.signIn(mobile);
    }

    @Test
    public void staleTokenAtLaunchOpensLoginInvalidThenLogin() throws Exception {
        JSONObject me = AppTestSupport.login("2015550601");
        AppTestSupport.call("User.SetUserRegExtra", "uid", me.getString("id"), "token", me.getString("token"),
                "sex", "1", "user_nickname", "Lee", "birthday", "1990-01-01");
        AppPrefs.getInstance().prefs.edit().putBoolean("is_finish_guide", true).commit();
        signInElsewhere("2015550601");

        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent next = AppTestSupport.nextStartedActivity(15000);
        assertEquals(LoginInvalidActivity.class.getName(), next.getComponent().getClassName());
        LoginInvalidActivity invalid = Robolectric.buildActivity(LoginInvalidActivity.class, next).setup().get();
        AppTestSupport.saveScreen(invalid, "login_invalid");
        assertEquals(next.getStringExtra("tips"),
                ((android.widget.TextView) invalid.findViewById(R.id.content)).getText().toString());
        assertTrue(UserSession.getInstance().getUid().isEmpty());
        invalid.findViewById(R.id.btn_confirm).performClick();
        assertEquals(LoginActivityV2.class.getName(),
                AppTestSupport.nextStartedActivity(5000).getComponent().getClassName());
        assertTrue(invalid.isFinishing());
    }
}
