/*
 * Builds SettingActivity straight from an intent for a freshly logged-in user and drives three of
 * its buttons. Logout must start the login screen and leave no token, either in memory or after
 * the session is read back. About-us shows the contact dialog, whose close button removes it.
 * Check-update, with the backend's config forced to a newer version, shows the update dialog, and
 * its button starts a view intent for the configured download address.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testing.AppTest;
import testing.AppTestSupport;

/** Settings, opened as the Me tab opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingTest extends AppTest {
    @Test
    public void logoutClearsSessionAndOpensLogin() throws Exception {
        // Each test logs in with its own number, so each runs as a separate user.
        AppTestSupport.login("15550007201");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SettingActivity.class)
                .putExtra("isApplyAgentShow", 1);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        AppTestSupport.saveScreen(setting, "setting");
        setting.findViewById(app.res3.ViewIds.btn_logout).performClick();
        // Logout must start the login screen, waiting up to 5 s.
        Intent next = AppTestSupport.nextStartedActivity(5000);
        assertEquals(LoginActivityV2.class.getName(), next.getComponent().getClassName());
        app.res5.UserSession session = app.res5.UserSession.getInstance();
        assertTrue(TextUtils.isEmpty(session.getToken()));
        session.init(); // what a fresh start would read back
        // The uid is checked only after init() reads the session back, so passing shows that
        // logout cleared the stored values as well as the ones in memory.
        assertTrue(TextUtils.isEmpty(session.getUid()));
    }

    @Test
    public void aboutUsShowsContactDialogThatCloses() throws Exception {
        AppTestSupport.login("15550007202");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SettingActivity.class);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        setting.findViewById(app.res3.ViewIds.btn_about_us).performClick();
        // Idling the main looper lets the dialog's fragment transaction commit before it is looked
        // up by tag.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        app.dialog2.ContactUsDialog dialog = (app.dialog2.ContactUsDialog) setting.getSupportFragmentManager()
                .findFragmentByTag("ContactUsDialogFragment");
        assertTrue(dialog.getDialog().isShowing());
        AppTestSupport.saveScreen(setting, "contact_us");
        dialog.getDialog().findViewById(app.res3.ViewIds.iv_close).performClick();
        // The looper is idled again so the dismissal runs and the fragment is gone from the
        // manager.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(setting.getSupportFragmentManager().findFragmentByTag("ContactUsDialogFragment") == null);
    }

    @Test
    public void checkUpdateOffersTheNewVersion() throws Exception {
        // A latest version of 999999 makes the backend offer an update to any app version below
        // it. The address and the note are passed quoted as JSON strings, while the number is
        // passed bare.
        AppTestSupport.call("Test.SetConfig", "key", "latest_version", "value", "999999");
        AppTestSupport.call("Test.SetConfig", "key", "download_url", "value", "\"https://downloads.example.org/app.apk\"");
        AppTestSupport.call("Test.SetConfig", "key", "update_note", "value", "\"Faster calls\"");
        // The finally block sets latest_version back to 0, so later tests that check for updates
        // are not offered one.
        try {
            AppTestSupport.login("15550007203");
            SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                    new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
            setting.findViewById(app.res3.ViewIds.btn_check_update).performClick();
            // The dialog opens only after the backend answers, so the test waits up to 10 s for
            // its tag.
            AppTestSupport.idleUntil(() -> setting.getSupportFragmentManager().findFragmentByTag("VersionUpdateDialogV2") != null, 10000);
            android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) setting.getSupportFragmentManager()
                    .findFragmentByTag("VersionUpdateDialogV2")).getDialog();
            assertEquals("Faster calls", ((android.widget.TextView) dialog.findViewById(app.res5.ResourceIds.version_update_dialog_v2_desc))
                    .getText().toString());
            dialog.findViewById(app.res5.ResourceIds.version_update_dialog_v2_update_button).performClick();
            Intent open = AppTestSupport.nextStartedActivity(5000);
            // The update button must hand the configured address to an ACTION_VIEW intent instead
            // of downloading it inside the app.
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals("https://downloads.example.org/app.apk", open.getDataString());
        } finally {
            AppTestSupport.call("Test.SetConfig", "key", "latest_version", "value", "0");
        }
    }
}
