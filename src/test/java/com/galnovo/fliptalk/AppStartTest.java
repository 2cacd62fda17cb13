/*
 * Starts LauncherActivity with no saved login and checks that the next screen it starts is
 * LoginActivityV2, saving an image of each screen along the way. The login activity is built from
 * the launcher's own intent, so whatever extras the launcher put in reach the login screen's
 * setup.
 */
package com.galnovo.fliptalk;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.galnovo.fliptalk.activity.LauncherActivity;
import com.galnovo.main.activity.LoginActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import testing.AppTest;
import testing.AppTestSupport;

/** The program's start: AppContext, then LauncherActivity loads the config and, with no saved login, opens the login screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTest {
    @Test
    public void launcherOpensLoginWithoutSavedLogin() throws Exception {
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        AppTestSupport.saveScreen(launcher.get(), "launcher");
        // Allows up to 15000 ms, since the launcher moves on only after its config request is
        // answered.
        Intent next = AppTestSupport.nextStartedActivity(15000);
        assertEquals(LoginActivityV2.class.getName(), next.getComponent().getClassName());
        LoginActivityV2 login = Robolectric.buildActivity(LoginActivityV2.class, next).setup().get();
        AppTestSupport.saveScreen(login, "login");
    }
}
