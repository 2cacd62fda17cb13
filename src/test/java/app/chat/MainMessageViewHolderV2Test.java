/*
 * Builds the messages tab in a bare Activity the way MainActivity does, then drives it with
 * backend calls and with IM messages sent from a separately logged-in TIMManager for the peer
 * account. Tests run the main looper until the expected rows, badges or banners appear. They then
 * tap a row or button and check the started intent's class and extras, or the tab's adapter and
 * the app's IM conversation list. Conversation rows come after the message centre's rows, so tests
 * scroll to the last position before looking for them. Tests that call release() do it in finally,
 * and the @After hook cancels the unread-counts request by its tag.
 */
package app.chat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.galnovo.im.activity.ChatRoomActivity;
import com.galnovo.im.activity.ChatRoomTest;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.res3.R;
import testing.AppTest;
import testing.AppTestSupport;

/** The messages tab (MainMessageViewHolderV2), built in its tab container as MainActivity builds it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainMessageViewHolderV2Test extends AppTest {
    /** The page's unread-counts request (tag getSystemMessageInfo) outlives release(); an answer that came late
     *  would run in the next test, before its login has a user. */
    @After
    public void cancelUnreadCounts() {
        // Cancelled by its tag after every test, including a failed one.
        app.http.CallRequestUtil.cancelRequest("getSystemMessageInfo");
    }

    /** MainActivity's steps for a tab: the page in its FrameLayout, init, loadData, onShow. */
    static MainMessageViewHolderV2 tab(Activity activity) {
        FrameLayout layout = new FrameLayout(activity);
        // The page lives in the activity's content view, so its views are attached to a window and
        // isShown can be true for them.
        activity.setContentView(layout);
        MainMessageViewHolderV2 page = new MainMessageViewHolderV2(activity, layout);
        page.init();
        page.loadData();
        page.onShow();
        return page;
    }

    @Test
    public void aReceivedMessageShowsAsAConversationThatOpensTheChat() throws Exception {
        JSONObject b = ChatRoomTest.peer("5550100301");
        JSONObject a = ChatRoomTest.me("5550100302");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainMessageViewHolderV2 page = tab(activity);

        // A separate TIMManager logged in as b, unlike the singleton that the last test reads
        // through getInstance(); the message goes C2C to a's id.
        TIMManager bIm = new TIMManager();
        bIm.login(b.getString("id"), b.getString("usersig"), null);
        TIMMessage msg = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("are you there?");
        msg.addElement(text);
        // With a null callback the send result is not waited on; the looper wait that follows
        // watches the screen instead.
        bIm.getConversation(TIMConversationType.C2C, a.getString("id")).sendMessage(msg, null);
        AppTestSupport.idleUntil(() -> showsAtEnd(page, "are you there?"), 10000);
        AppTestSupport.saveScreen(activity, "messages_tab");

        RecyclerView list = page.contentView.findViewById(R.id.main_message_view_v2_recyclerView);
        // b's is the only conversation, so the last adapter position holds its row.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        row.itemView.findViewById(R.id.root).performClick();
        Intent next = AppTestSupport.nextStartedActivity(5000);
        assertEquals(ChatRoomActivity.class.getName(), next.getComponent().getClassName());
        // The chat must open on b, carried as the UserBean parcel under "userBean".
        assertEquals(b.getString("id"), ((com.galnovo.common.bean.UserBean) next.getParcelableExtra("userBean")).getId());
    }

    /** Scrolls the tab to its last row, where the conversations end below the message centre's rows, and tells
     *  whether text shows. */
    static boolean showsAtEnd(MainMessageViewHolderV2 page, String text) {
        RecyclerView list = page.contentView.findViewById(R.id.main_message_view_v2_recyclerView);
        // max(0, n - 1) keeps the position valid on an empty adapter: with n = 0 it scrolls to 0,
        // not -1.
        list.scrollToPosition(Math.max(0, list.getAdapter().getItemCount() - 1));
        return ChatRoomTest.shows(page.contentView, text);
    }

    /** The shown row whose unread badge reads count, or null. */
    static android.view.View unreadRow(RecyclerView list, String count) {
        // Only attached children are searched, meaning the rows laid out on screen, not every
        // adapter item; the first row whose badge is visible and reads count wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView badge = list.getChildAt(i).findViewById(R.id.v_red_point);
            if (badge != null && badge.getVisibility() == android.view.View.VISIBLE && count.equals(badge.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /** The message centre's rows: a new visitor shows as a row with its count that opens the visitors screen, and
     *  the system notice's row stays once the unread counts have come. */
    @Test
    public void aNewVisitorShowsAsARowBesideTheSystemNotice() throws Exception {
        JSONObject a = ChatRoomTest.me("5550101107");
        JSONObject b = ChatRoomTest.peer("5550101108");
        // b sends a a pushed notice and a visit, so a's message centre should list both.
        AppTestSupport.call("Im.MessagePush", "uid", b.getString("id"), "token", b.getString("token"),
                "touid", a.getString("id"), "content", "Your photo was approved");
        AppTestSupport.call("Visitor.AddVisit", "uid", b.getString("id"), "token", b.getString("token"), "visitedid", a.getString("id"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainMessageViewHolderV2 page = tab(activity);
        try {
            RecyclerView list = page.contentView.findViewById(R.id.main_message_view_v2_recyclerView);
            AppTestSupport.idleUntil(() -> {
                // The scroll is repeated on every poll, so rows added after an earlier poll are
                // still brought into view and searched; a badge of "1" stands for the single
                // visit.
                list.scrollToPosition(Math.max(0, list.getAdapter().getItemCount() - 1));
                return unreadRow(list, "1") != null;
            }, 10000);
            unreadRow(list, "1").findViewById(R.id.root).performClick();
            assertEquals("com.galnovo.main.activity.VisitorsActivity", AppTestSupport.nextStartedActivity(5000).getComponent().getClassName());
            // Back to the top, where the system notice row is expected to remain.
            list.scrollToPosition(0);
            AppTestSupport.idleUntil(() -> ChatRoomTest.shows(page.contentView, "Your photo was approved"), 5000);
        } finally {
            // Released in finally so the page stops its work even when an assertion fails.
            page.release();
        }
    }

    @Test
    public void nonVipTapOnWhoLikesMeOpensVip() throws Exception {
        // Only a is set up and no VIP order is created, so the user is not VIP.
        ChatRoomTest.me("5550100303");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainMessageViewHolderV2 page = tab(activity);
        RecyclerView list = page.contentView.findViewById(R.id.main_message_view_v2_recyclerView);
        // Both checks are needed: position 0 may not be bound yet, and once bound it must hold the
        // empty group of the top match item.
        AppTestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_message_v2_top_match_item_empty_group) != null, 10000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = AppTestSupport.nextStartedActivity(5000);
        assertEquals("com.galnovo.main.activity.VipNewActivity", next.getComponent().getClassName());
    }
    /**
     * Logs from in on a new TIMManager and sends words as one text message to the user id to;
     * nothing waits for delivery.
     */
    public static void send(JSONObject from, String to, String words) throws Exception {
        TIMManager im = new TIMManager();
        im.login(from.getString("id"), from.getString("usersig"), null);
        TIMMessage msg = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText(words);
        msg.addElement(text);
        im.getConversation(TIMConversationType.C2C, to).sendMessage(msg, null);
    }

    @Test
    public void aConversationShowsItsUnreadCountAndItsDeleteRemovesIt() throws Exception {
        JSONObject b = ChatRoomTest.peer("5550101101");
        JSONObject a = ChatRoomTest.me("5550101102");
        // Two unread messages, so the conversation's badge should read "2".
        send(b, a.getString("id"), "first");
        send(b, a.getString("id"), "second");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainMessageViewHolderV2 page = tab(activity);
        try {
            AppTestSupport.idleUntil(() -> showsAtEnd(page, "second"), 10000);
            RecyclerView list = page.contentView.findViewById(R.id.main_message_view_v2_recyclerView);
            int rows = list.getAdapter().getItemCount();
            android.view.View row = list.findViewHolderForAdapterPosition(rows - 1).itemView;
            assertEquals("2", ((android.widget.TextView) row.findViewById(R.id.v_red_point)).getText().toString());

            row.findViewById(R.id.btn_delete).performClick();
            AppTestSupport.idleUntil(() -> !ChatRoomTest.shows(page.contentView, "second"), 5000);
            // After the delete the adapter no longer holds b's row, and the app's own IM singleton
            // has no conversation left either.
            assertEquals(-1, page.getImMessageAdapter().indexOfUserId(b.getString("id")));
            assertEquals(0, TIMManager.getInstance().getConversationList().size());
        } finally {
            page.release();
        }
    }

    @Test
    public void anUnpaidOrderShowsThePayBannerWhichOpensItsPayPage() throws Exception {
        JSONObject a = ChatRoomTest.me("5550101103");
        // Vip.CreateOrder answers with a JSON array; the first element's order_id names the unpaid
        // order.
        String order = com.alibaba.fastjson.JSON.parseArray(AppTestSupport.call("Vip.CreateOrder", "uid", a.getString("id"),
                "token", a.getString("token"), "vipid", "101")).getJSONObject(0).getString("order_id");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainMessageViewHolderV2 page = tab(activity);
        try {
            AppTestSupport.idleUntil(() -> page.contentView.findViewById(app.res3.ViewIds.iv_user_message_payment_banner) != null, 10000);
            page.contentView.findViewById(app.res3.ViewIds.iv_user_message_payment_banner).performClick();
            Intent next = AppTestSupport.nextStartedActivity(5000);
            assertEquals("com.galnovo.main.activity.PayWebActivity", next.getComponent().getClassName());
            assertEquals(System.getProperty("app.base_url") + "pay?order_id=" + order + "&platform=Android", next.getStringExtra("url"));
        } finally {
            page.release();
        }
    }
    @Test
    public void theCustomerServiceRowOpensTheSupportChat() throws Exception {
        JSONObject a = ChatRoomTest.me("5550101104");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainMessageViewHolderV2 page = tab(activity);
        try {
            // Taken from resources, so the text matches whatever locale the test runs in.
            String label = activity.getString(R.string.contact_customer_service);
            AppTestSupport.idleUntil(() -> ChatRoomTest.shows(page.contentView, label), 10000);
            android.view.View row = page.contentView.findViewById(R.id.main_message_v2_cs_unread_message_number);
            ((android.view.View) row.getParent()).performClick();
            Intent next = AppTestSupport.nextStartedActivity(5000);
            assertEquals("com.ljoy.chatbot.ChatMainActivity", next.getComponent().getClassName());
            // The support chat is opened for a's own id.
            assertEquals(a.getString("id"), next.getStringExtra("userId"));
        } finally {
            page.release();
        }
    }
    @Test
    public void aNewLikeShowsInTheHeadersCounts() throws Exception {
        JSONObject a = ChatRoomTest.me("5550101105");
        JSONObject c = ChatRoomTest.peer("5550101106");
        // c follows a, which the header shows as "+1" and as a likes-me count of 1.
        AppTestSupport.call("User.SetAttent", "uid", c.getString("id"), "token", c.getString("token"), "touid", a.getString("id"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainMessageViewHolderV2 page = tab(activity);
        try {
            AppTestSupport.idleUntil(() -> ChatRoomTest.shows(page.contentView, "+1"), 10000);
            assertEquals("1", ((android.widget.TextView) page.contentView.findViewById(
                    R.id.main_message_v2_top_match_item_likes_me_view_number)).getText().toString());
        } finally {
            page.release();
        }
    }
}
