/*
 * Checks the visitor screens against visits and calls set up on the backend. visit and
 * missedCallScreen create other users through ChatRoomTest and have them visit, or call and then
 * cancel. Only after that is the host's session made current, and each test waits for the
 * visitor's nickname to appear on the screen it opens. From the Me tab, the visitors row leads to
 * VisitorsActivityV2 for a VIP and to VisitorsV2VipRechargeActivity for a user who is not.
 */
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
        // Records a visit by the peer c to the visited user; the peer is returned so tests can
        // look for its nickname.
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

    /** The Me tab's Visitors row, tapped: the screen it opens. */
    static android.content.Intent meTabVisitors(MainActivity main) throws Exception {
        // Row 15 of the Me page list is taken as the Visitors row; the Intent its tap starts is
        // returned unbuilt so callers can check which screen was chosen.
        MePageTest.row(MePageTest.openMe(main), 15).performClick();
        return AppTestSupport.nextStartedActivity(5000);
    }

    @Test
    public void vipSeesTheirVisitorHistoryFromTheMeTab() throws Exception {
        JSONObject c = ChatRoomTest.peer("5550101304");
        MainActivity main = MainScreenTest.startMain("5550101303", me -> {
            // Before the main screen loads, the user becomes VIP through a paid order for plan 101
            // and gets one visit from c.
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
        missedCallScreen("5550101307", "5550101308");
    }

    /** The host (hostMobile) missed a paid call from the caller, and opens the visitor history, which shows the caller. */
    static Activity missedCallScreen(String hostMobile, String callerMobile) throws Exception {
        JSONObject a = ChatRoomTest.peer(hostMobile);
        // Sets the host up as approved and online before the caller starts the call.
        AppTestSupport.call("Test.ReviewAuth", "touid", a.getString("id"), "pass", "1");
        AppTestSupport.call("Test.SetOnline", "touid", a.getString("id"), "online", "3");
        JSONObject c = ChatRoomTest.peer(callerMobile);
        // The caller's order for charge 2 is marked paid before the call is started.
        String order = JSON.parseObject(AppTestSupport.call("Trade.CreateOrder", "uid", c.getString("id"), "token", c.getString("token"),
                "charge_id", "2")).getString("order_id");
        AppTestSupport.call("Test.MarkOrderPaid", "order_id", order);
        String showid = JSON.parseArray(AppTestSupport.call("Live.Checklive", "uid", c.getString("id"), "token", c.getString("token"),
                "liveuid", a.getString("id"))).getJSONObject(0).getString("showid");
        // Cancelling with the showid from Live.Checklive leaves the call unanswered, and the
        // host's history then lists the caller.
        AppTestSupport.call("Live.CancelCall", "uid", c.getString("id"), "token", c.getString("token"), "showid", showid);

        // ChatRoomTest.me is called again for the host, so the screen opens in the host's session
        // and not in that of the last peer created.
        ChatRoomTest.me(hostMobile);
        Activity screen = MessageCentreScreensTest.open(VisitorHistoryActivity.class);
        AppTestSupport.idleUntil(() -> ChatRoomTest.shows(screen.getWindow().getDecorView(), c.getString("user_nicename")), 20000);
        return screen;
    }

    @Test
    public void visitorHistoryRowShowsTheCountryName() throws Exception {
        ChatRoomTest.me("5550101311");
        VisitorHistoryActivity screen = (VisitorHistoryActivity) MessageCentreScreensTest.open(VisitorHistoryActivity.class);
        // A separate adapter that shares the screen's listener is filled with one bean and bound
        // by hand, so the country text is checked without waiting for backend data.
        app.feed.ui.VisitorHistoryAdapter adapter = new app.feed.ui.VisitorHistoryAdapter(screen, screen.getVisitorAdapter().listener);
        adapter.setVisitors(new java.util.ArrayList<>(java.util.List.of(new com.galnovo.main.bean.VisitorHistoryInfoBean(
                null, "", "1 min", "Canada", System.getProperty("app.base_url") + "files/flags/ca.png"))));
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new android.widget.FrameLayout(screen), 0);
        adapter.onBindViewHolder(row, 0);
        org.junit.Assert.assertEquals("Canada",
                ((android.widget.TextView) row.itemView.findViewById(app.res3.ViewIds.visitor_history_item_country)).getText().toString());
    }

    @Test
    public void videoIconOfAMissedCallCallsTheVisitorBack() throws Exception {
        // Grants storage, camera and audio permissions up front so calling back is not stopped at
        // a permission request.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        Activity screen = missedCallScreen("5550101309", "5550101310");
        // findViewById returns the video icon of the first history row, which missedCallScreen
        // made the caller's.
        screen.findViewById(app.res3.ViewIds.visitor_history_item_video_icon).performClick();
        org.junit.Assert.assertEquals("com.galnovo.one.activity.ChatV2AnchorActivity",
                AppTestSupport.nextStartedActivity(10000).getComponent().getClassName());
    }
}
