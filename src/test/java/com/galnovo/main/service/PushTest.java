/*
 * Checks two push paths from end to end. The first leaves a chat message from a peer and then
 * starts LauncherActivity with the extras a tapped notification carries. It follows the started
 * activities through MainActivity until a ChatRoomActivity appears, then waits for the message to
 * show. The second hands MyFirebaseMessagingService a new-token intent and polls the backend's
 * Test.Device answer until it contains that token.
 */
package com.galnovo.main.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.galnovo.fliptalk.activity.LauncherActivity;
import com.galnovo.im.activity.ChatRoomActivity;
import com.galnovo.im.activity.ChatRoomTest;
import com.galnovo.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import testing.AppTest;
import testing.AppTestSupport;

/** Push: a tapped message notification starts the app with the sender in its extras and lands in that chat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest extends AppTest {
    @Test
    public void aTappedMessageNotificationOpensThatChat() throws Exception {
        JSONObject b = ChatRoomTest.peer("5550101601");
        JSONObject a = ChatRoomTest.me("5550101602");
        // The message is in place before the app starts, so the chat screen opened later can load
        // it.
        app.chat.MainMessageViewHolderV2Test.send(b, a.getString("id"), "call me back");
        // Completing the profile and marking the guide finished makes the launcher go to
        // MainActivity, as the assertion below expects.
        AppTestSupport.call("User.SetUserRegExtra", "uid", a.getString("id"), "token", a.getString("token"),
                "sex", "1", "birthday", "1990-01-01");
        // apply() updates the in-memory prefs at once, which is enough for the launcher built next
        // in the same process.
        app.util2.AppPrefs.getInstance().prefs.edit().putBoolean("is_finish_guide", true).apply();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");

        // the system tray's intent: the launcher with the data payload as extras
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class)
                .putExtra("type", "text").putExtra("uid", b.getString("id"));
        Robolectric.buildActivity(LauncherActivity.class, tapped).setup();
        Intent main = AppTestSupport.nextStartedActivity(15000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // MainActivity may start other activities first, so started intents are skipped, each
        // fetched with a 15 s wait, until the chat one arrives.
        Intent next = AppTestSupport.nextStartedActivity(15000);
        while (!ChatRoomActivity.class.getName().equals(next.getComponent().getClassName())) next = AppTestSupport.nextStartedActivity(15000);
        ChatRoomActivity chat = Robolectric.buildActivity(ChatRoomActivity.class, next).setup().get();
        AppTestSupport.idleUntil(() -> ChatRoomTest.shows(chat.getWindow().getDecorView(), "call me back"), 10000);
    }

    @Test
    public void aNewFcmTokenIsUploadedForTheSignedInUser() throws Exception {
        JSONObject a = AppTestSupport.login("5550101603");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // what the FCM SDK hands its messaging service when it issues a token
        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-1603"));
        // Polls up to 10 s, because the service uploads the token in the background.
        AppTestSupport.idleUntil(() -> {
            try {
                return AppTestSupport.call("Test.Device", "touid", a.getString("id")).contains("fcm-1603");
            } catch (Exception e) {
                // The lambda cannot throw checked exceptions, so a failed backend call is rethrown
                // unchecked.
                throw new RuntimeException(e);
            }
        }, 10000);
    }
}
