/*
 * Checks the badge on the main screen's messages tab after one appointment arrives. a is made a
 * host, b books a, the main screen starts signed in as a, and the test waits for the unread count
 * to show.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.galnovo.im.activity.ChatRoomTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testing.AppTest;
import testing.AppTestSupport;

/** The messages tab's badge on the main screen: the message centre's unread counts (Im.GetMessageInfo). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageCountsTest extends AppTest {
    @Test
    public void aHostsNewAppointmentShowsOnTheMessagesTabBadge() throws Exception {
        JSONObject a = ChatRoomTest.peer("5550101401");
        // Only after a passes Test.ReviewAuth does b's booking give a an appointment.
        AppTestSupport.call("Test.ReviewAuth", "touid", a.getString("id"), "pass", "1");
        JSONObject b = ChatRoomTest.peer("5550101402");
        AppTestSupport.call("Subscribe.SetSubscribe", "uid", b.getString("id"), "token", b.getString("token"),
                "liveuid", a.getString("id"), "type", "1");

        // startMain is given the number a was created with, so the main screen runs as the host
        // who was booked.
        MainActivity main = MainScreenTest.startMain("5550101401");
        // Clicking the child at getChatIndex opens the messages tab, whose counts come from
        // Im.GetMessageInfo.
        main.getBottomLayout().getChildAt(main.getChatIndex()).performClick();
        AppTestSupport.idleUntil(() -> main.getImRedPointView().getVisibility() == View.VISIBLE, 10000);
        // One booking should give a badge of exactly "1".
        assertEquals("1", main.getImRedPointView().getText().toString());
    }
}
