/*
 * Drives the message centre's appointment and likes-me screens against the backend. Each test
 * creates users with ChatRoomTest and backend calls, makes one of them the signed-in user, opens a
 * screen through open, and waits for the other user's nickname or a view state to appear. open
 * starts the screen from a bare Activity and then builds it from the intent Robolectric recorded.
 * The last test also asks the backend whether the follow tap took effect before it waits for the
 * row's mutual-like icon.
 */
package com.galnovo.main.activity;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.galnovo.im.activity.ChatRoomTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testing.AppTest;
import testing.AppTestSupport;

/** The message centre's screens: appointments and who likes me. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageCentreScreensTest extends AppTest {
    /**
     * Opens a screen the way the app starts one: the screen is built from the intent that was just
     * recorded, after waiting up to 5000 ms for it, so it gets the exact intent passed to
     * startActivity.
     */
    static Activity open(Class<? extends Activity> screen) throws Exception {
        // The launching Activity only needs to exist to call startActivity; it has no layout of
        // its own.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        from.startActivity(new Intent(from, screen));
        return Robolectric.buildActivity(screen, AppTestSupport.nextStartedActivity(5000)).setup().get();
    }

    @Test
    public void hostSeesWhoBookedThem() throws Exception {
        // a is created first so that b can book a; Test.ReviewAuth with pass 1 is called on a
        // before any booking is made.
        JSONObject a = ChatRoomTest.peer("5550100401");
        AppTestSupport.call("Test.ReviewAuth", "touid", a.getString("id"), "pass", "1");
        // me is called with the same number a was created with, so the appointments screen opened
        // below belongs to a.
        ChatRoomTest.me("5550100401");
        JSONObject b = ChatRoomTest.peer("5550100402");
        // b books a using b's own token, with liveuid set to a and type 1, which gives a one
        // appointment to list.
        AppTestSupport.call("Subscribe.SetSubscribe", "uid", b.getString("id"), "token", b.getString("token"),
                "liveuid", a.getString("id"), "type", "1");

        Activity screen = open(AppointmentActivity.class);
        // The screen loads its list asynchronously, so the test waits up to 10000 ms for b's
        // nickname anywhere in the window before saving the screenshot.
        AppTestSupport.idleUntil(() -> ChatRoomTest.shows(screen.getWindow().getDecorView(), b.getString("user_nicename")), 10000);
        AppTestSupport.saveScreen(screen, "appointments");
    }

    @Test
    public void vipSeesWhoLikesThem() throws Exception {
        JSONObject a = ChatRoomTest.me("5550100403");
        // The likes-me list is checked for a VIP, so a is signed in first and then buys VIP.
        ChatRoomTest.buyVip(a, "5550100403");
        JSONObject c = ChatRoomTest.peer("5550100404");
        // c follows a with c's token, which should make c appear on a's likes-me list.
        AppTestSupport.call("User.SetAttent", "uid", c.getString("id"), "token", c.getString("token"), "touid", a.getString("id"));

        Activity screen = open(LikesMeActivity.class);
        AppTestSupport.idleUntil(() -> ChatRoomTest.shows(screen.getWindow().getDecorView(), c.getString("user_nicename")), 10000);
    }
    @Test
    public void vipFollowsBackFromWhoLikesThem() throws Exception {
        JSONObject a = ChatRoomTest.me("5550101701");
        ChatRoomTest.buyVip(a, "5550101701");
        JSONObject c = ChatRoomTest.peer("5550101702");
        AppTestSupport.call("User.SetAttent", "uid", c.getString("id"), "token", c.getString("token"), "touid", a.getString("id"));

        Activity screen = open(LikesMeActivity.class);
        // The follow button only exists once a row has been bound. With c as the only liker, the
        // first btn_follow found belongs to c's row.
        AppTestSupport.idleUntil(() -> screen.findViewById(app.res3.ViewIds.btn_follow) != null, 10000);
        screen.findViewById(app.res3.ViewIds.btn_follow).performClick();
        AppTestSupport.idleUntil(() -> {
            try {
                // This checks the backend rather than the UI. Im.GetImUserInfo, called with a's
                // uid and the session token, returns an array for the uids asked for, and isattent
                // 1 on its first entry means a now follows c.
                return com.alibaba.fastjson.JSON.parseArray(AppTestSupport.call("Im.GetImUserInfo", "uid", a.getString("id"),
                        "token", app.res5.UserSession.getInstance().getToken(), "uids", c.getString("id"))).getJSONObject(0).getIntValue("isattent") == 1;
            } catch (Exception e) {
                // The call and the parse can throw checked exceptions inside the lambda, so they
                // are rethrown unchecked and end the wait with that error.
                throw new RuntimeException(e);
            }
        }, 10000);
        // the row turns to mutual likes
        AppTestSupport.idleUntil(() -> screen.findViewById(app.res3.ViewIds.iv_like_each_other).getVisibility() == android.view.View.VISIBLE
                && !screen.getWindow().getDecorView().isLayoutRequested(), 10000);
    }
}
