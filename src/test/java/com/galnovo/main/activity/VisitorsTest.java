package com.galnovo.main.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.im.activity.ChatRoomTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testing.AppTest;
import testing.AppTestSupport;

/** Who visited me: the messages tab's visitors and missed calls, and the Me tab's visitor history (VIP). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VisitorsTest extends AppTest {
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

    /** The view under root showing text, walked up to the view that takes its clicks. */
    static android.view.View clickable(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            android.view.View v = root;
            while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null;
            return v;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View found = clickable(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The Me tab's Visitors row, tapped: the screen it opens. */
    static android.content.Intent meTabVisitors(MainActivity main) throws Exception {
        app.chat.MainMeViewHolder page = MePageTest.openMe(main);
        while (org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the start opened
        }
        AppTestSupport.idleUntil(() -> { // the row may lie below the first screen
            page.getRecyclerView().scrollToPosition(page.getAdapter().getItemCount() - 1);
            return clickable(page.contentView, "Visitors") != null;
        }, 10000);
        clickable(page.contentView, "Visitors").performClick();
        return AppTestSupport.nextStartedActivity(5000);
    }

    @Test
    public void vipSeesTheirVisitorHistoryFromTheMeTab() throws Exception {
        JSONObject c = ChatRoomTest.peer("5550101304");
        MainActivity main = MainScreenTest.startMain("5550101303", me -> {
            String order = JSON.parseArray(AppTestSupport.call("Vip.CreateOrder", "uid", me.getString("id"),
                    "token", me.getString("token"), "vipid", "101")).getJSONObject(0).getString("order_id");
            AppTestSupport.call("Test.MarkOrderPaid", "order_id", order);
            AppTestSupport.call("Visitor.AddVisit", "uid", c.getString("id"), "token", c.getString("token"), "visitedid", me.getString("id"));
        });
        android.content.Intent next = meTabVisitors(main);
        org.junit.Assert.assertEquals(VisitorsActivityV2.class.getName(), next.getComponent().getClassName());
        Activity screen = org.robolectric.Robolectric.buildActivity(VisitorsActivityV2.class, next).setup().get();
        AppTestSupport.idleUntil(() -> ChatRoomTest.shows(screen.getWindow().getDecorView(), c.getString("user_nicename")), 10000);
    }

    @Test
    public void nonVipMeTabVisitorsOpensVipRecharge() throws Exception {
        MainActivity main = MainScreenTest.startMain("5550101305");
        org.junit.Assert.assertEquals(VisitorsV2VipRechargeActivity.class.getName(), meTabVisitors(main).getComponent().getClassName());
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
        AppTestSupport.idleUntil(() -> ChatRoomTest.shows(screen.getWindow().getDecorView(), c.getString("user_nicename")), 20000);
    }
}
