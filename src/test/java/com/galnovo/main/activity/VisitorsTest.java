package com.galnovo.main.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.im.activity.ChatRoomTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testing.AppTestSupport;

/** Who visited me: the messages tab's visitors and missed calls, and the visitor history (VIP, from the Me tab). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VisitorsTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.backend();
    }

    @Before
    public void host() {
        AppTestSupport.host();
    }

    static JSONObject visit(String mobile, JSONObject to) throws Exception {
        JSONObject c = ChatRoomTest.peer(mobile);
        AppTestSupport.call("Visitor.AddVisit", "uid", c.getString("id"), "token", c.getString("token"), "visitedid", to.getString("id"));
        return c;
    }

    @Test
    public void newVisitorsShowOnTheVisitorsScreen() throws Exception {
        JSONObject a = ChatRoomTest.me("5550101301");
        JSONObject c = visit("5550101302", a);
        Activity screen = MessageCentreScreensTest.open(VisitorsActivity.class);
        AppTestSupport.idleUntil(() -> ChatRoomTest.shows(screen.getWindow().getDecorView(), c.getString("user_nicename")), 10000);
        AppTestSupport.saveScreen(screen, "visitors");
    }

    @Test
    public void vipSeesTheirVisitorHistory() throws Exception {
        JSONObject a = ChatRoomTest.me("5550101303");
        ChatRoomTest.buyVip(a, "5550101303");
        JSONObject c = visit("5550101304", a);
        Activity screen = MessageCentreScreensTest.open(VisitorsActivityV2.class);
        AppTestSupport.idleUntil(() -> ChatRoomTest.shows(screen.getWindow().getDecorView(), c.getString("user_nicename")), 10000);
    }

    @Test
    public void hostSeesAMissedCall() throws Exception {
        JSONObject a = ChatRoomTest.peer("5550101307");
        AppTestSupport.call("Test.ReviewAuth", "touid", a.getString("id"), "pass", "1");
        AppTestSupport.call("Test.SetOnline", "touid", a.getString("id"), "online", "3");
        JSONObject c = ChatRoomTest.peer("5550101308");
        String order = JSON.parseObject(AppTestSupport.call("Trade.CreateOrder", "uid", c.getString("id"), "token", c.getString("token"),
                "charge_id", "2")).getString("order_id");
        AppTestSupport.call("Test.MarkOrderPaid", "order_id", order);
        String showid = JSON.parseArray(AppTestSupport.call("Live.Checklive", "uid", c.getString("id"), "token", c.getString("token"),
                "liveuid", a.getString("id"))).getJSONObject(0).getString("showid");
        AppTestSupport.call("Live.CancelCall", "uid", c.getString("id"), "token", c.getString("token"), "showid", showid);

        ChatRoomTest.me("5550101307");
        Activity screen = MessageCentreScreensTest.open(VisitorHistoryActivity.class);
        AppTestSupport.idleUntil(() -> ChatRoomTest.shows(screen.getWindow().getDecorView(), c.getString("user_nicename")), 10000);
    }
}
