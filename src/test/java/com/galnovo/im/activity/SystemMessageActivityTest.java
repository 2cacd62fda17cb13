/*
 * Checks that a notice pushed to a user through Im.MessagePush shows up on SystemMessageActivity.
 * The same mobile is used both as a peer and as the app's user, so the notice is sent to the
 * signed-in user; the screen is then opened through a captured intent and polled until the notice
 * text is drawn.
 */
package com.galnovo.im.activity;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testing.AppTest;
import testing.AppTestSupport;

/** System notices (SystemMessageActivity), opened as the messages tab's system row opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SystemMessageActivityTest extends AppTest {
    @Test
    public void showsANoticeSentToTheUser() throws Exception {
        JSONObject a = ChatRoomTest.peer("5550100501");
        ChatRoomTest.me("5550100501");
        JSONObject b = ChatRoomTest.peer("5550100502");
        AppTestSupport.call("Im.MessagePush", "uid", b.getString("id"), "token", b.getString("token"),
                "touid", a.getString("id"), "content", "Your photo was approved");

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        from.startActivity(new Intent(from, SystemMessageActivity.class));
        Activity screen = Robolectric.buildActivity(SystemMessageActivity.class, AppTestSupport.nextStartedActivity(5000)).setup().get();
        AppTestSupport.idleUntil(() -> ChatRoomTest.shows(screen.getWindow().getDecorView(), "Your photo was approved"), 10000);
    }
}
