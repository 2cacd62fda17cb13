/*
 * Drives ChatRoomActivity end to end against the backend and a second IM login, covering the emoji
 * panel, translated texts, the translate toggle and paying for a private video offered in the
 * chat. Each test signs in a peer and the app's user through ChatRoomTest's helpers, opens the
 * chat, acts on its views and then checks both what the peer's own IM session received and what
 * the chat screen draws. The static helpers here set up that state: a peer inbox, VIP or coins on
 * the backend, a priced private video, and the host's offer message paid for in the chat.
 */
package com.galnovo.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.res.ViewIds;
import testing.AppTest;
import testing.AppTestSupport;

/** The 1:1 chat's emoji panel, the translation of a sent text and a paid video message. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatRoomExtrasTest extends AppTest {
    /**
     * Logs the user into a separate TIMManager and collects every message it receives into the
     * returned list. The listener is added before login, so messages that arrive as soon as the
     * session opens are not lost. The list fills asynchronously, so callers poll it with idleUntil
     * rather than reading it right away.
     */
    static List<TIMMessage> inbox(JSONObject user) {
        TIMManager im = new TIMManager();
        List<TIMMessage> got = new ArrayList<>();
        im.addMessageListener((TIMMessageListener) list -> got.addAll(list));
        im.login(user.getString("id"), user.getString("usersig"), null);
        return got;
    }

    /**
     * Depth-first search for the first TextView whose text equals text, or null if none matches.
     * EditText is skipped so that the input box still holding typed text is never returned in
     * place of a message bubble.
     */
    static TextView textView(View root, String text) {
        if (root instanceof TextView && !(root instanceof android.widget.EditText)
                && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = textView(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aFacePickedFromTheEmojiPanelIsSentAndDrawnAsItsImage() throws Exception {
        JSONObject b = ChatRoomTest.peer("5550101701");
        List<TIMMessage> got = inbox(b);
        JSONObject a = ChatRoomTest.me("5550101702");
        ChatRoomTest.buyVip(a, "5550101702");
        ChatRoomActivity chat = ChatRoomTest.openChat(b.getString("id"));

        // Opening the face panel is asynchronous, so the test waits until the presenter's face
        // container is on screen before reaching into its pager.
        chat.findViewById(ViewIds.btn_face).performClick();
        AppTestSupport.idleUntil(() -> chat.chatPresenter.faceContainer.isShown(), 5000);
        androidx.viewpager.widget.ViewPager pager = chat.chatPresenter.faceView.findViewById(ViewIds.viewPager);
        // The first page of the face pager is a RecyclerView; its items are bound later, so the
        // wait for more than two children guarantees child 2 exists before it is clicked.
        androidx.recyclerview.widget.RecyclerView page = (androidx.recyclerview.widget.RecyclerView)
                ((adapter.FacePagerAdapter) pager.getAdapter()).pages.get(0);
        AppTestSupport.idleUntil(() -> page.getChildCount() > 2, 5000);
        page.getChildAt(2).performClick();
        chat.findViewById(ViewIds.view_chat_room_btn_send).performClick();

        // The peer's inbox is the proof that the picked face went out as the text element shown in
        // the assertion below.
        AppTestSupport.idleUntil(() -> !got.isEmpty(), 10000);
        assertEquals("[face_003]", ((TIMTextElem) got.get(0).getElement(0)).getText());
        // the bubble draws the code as the face's image
        View screen = chat.getWindow().getDecorView();
        // The bubble keeps the code as its text and attaches exactly one ImageSpan, which is how
        // the face is drawn as an image rather than as raw text.
        AppTestSupport.idleUntil(() -> textView(screen, "[face_003]") != null, 5000);
        Spanned shown = (Spanned) textView(screen, "[face_003]").getText();
        assertEquals(1, shown.getSpans(0, shown.length(), ImageSpan.class).length);
    }

    /** VIP bought by another user on their own device. */
    static void vip(JSONObject user) throws Exception {
        // Creates a VIP order for the user and marks it paid on the backend, reading order_id from
        // the first object of the returned array. The user is not logged in again because the
        // change is only needed on the server side, for a user who is not the app's.
        String order = JSON.parseArray(AppTestSupport.call("Vip.CreateOrder", "uid", user.getString("id"),
                "token", user.getString("token"), "vipid", "101")).getJSONObject(0).getString("order_id");
        AppTestSupport.call("Test.MarkOrderPaid", "order_id", order);
    }

    @Test
    public void aTextToAVipWhoReadsSpanishCarriesItsTranslation() throws Exception {
        JSONObject b = ChatRoomTest.peer("5550101703");
        // The peer is given the es value through User.SetUserInfo and made VIP before the inbox
        // opens, so both are already on the backend when the text is sent.
        AppTestSupport.call("User.SetUserInfo", "uid", b.getString("id"), "token", b.getString("token"), "type", "6", "value", "es");
        vip(b);
        List<TIMMessage> got = inbox(b);
        JSONObject a = ChatRoomTest.me("5550101704");
        ChatRoomTest.buyVip(a, "5550101704");
        ChatRoomActivity chat = ChatRoomTest.openChat(b.getString("id"));

        ChatRoomTest.type(chat, "I like the beach");
        AppTestSupport.idleUntil(() -> !got.isEmpty(), 20000);
        assertEquals("I like the beach", ((TIMTextElem) got.get(0).getElement(0)).getText());
        // The received message carries the original text in its text element, while
        // ChatMessageAdapter.getTranslation reads the Spanish translation from that same message.
        assertEquals("Me gusta la playa", app.chat3.ChatMessageAdapter.getTranslation(got.get(0)));
        // the sender, a VIP, sees the translation under the text
        AppTestSupport.idleUntil(() -> textView(chat.getWindow().getDecorView(), "Me gusta la playa") != null, 5000);
    }

    /**
     * EventBus subscriber that keeps the bean of the last ChatPlayVideoEvent. played stays null
     * until the chat posts that event, which is what the video tests wait for or assert on.
     */
    public static class Player {
        com.galnovo.common.bean.VideoBean played;

        @org.greenrobot.eventbus.Subscribe
        public void on(com.galnovo.common.event.ChatPlayVideoEvent event) {
            played = event.getBean();
        }
    }

    /** The host's private video, priced 10, offered to the user in the chat as the IM robot message; the chat opened on it and its pay dialog confirmed. */
    static ChatRoomActivity payForOfferedVideo(JSONObject h, JSONObject a, String videoId) throws Exception {
        // The host logs into its own TIMManager so the offer arrives in the user's chat as a
        // message from the host.
        TIMManager hIm = new TIMManager();
        hIm.login(h.getString("id"), h.getString("usersig"), null);
        // The offer is a JSON object sent as the bytes of a custom element, describing a private
        // video the user cannot yet see, with its price and media links.
        JSONObject offer = new JSONObject();
        offer.put("method", "robot");
        offer.put("action", 33);
        offer.put("mediaId", videoId);
        offer.put("isPrivate", 1);
        offer.put("canSee", 0);
        offer.put("coin", "10");
        offer.put("thumb", "http://localhost/v.jpg");
        offer.put("videoUrl", "http://localhost/v.mp4");
        com.tencent.imsdk.TIMCustomElem elem = new com.tencent.imsdk.TIMCustomElem();
        elem.setData(offer.toJSONString().getBytes("UTF-8"));
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        hIm.getConversation(com.tencent.imsdk.TIMConversationType.C2C, a.getString("id")).sendMessage(msg, null);

        // The chat must be opened on the host, whose conversation holds the offer; the test then
        // waits for the offer's image to be drawn.
        ChatRoomActivity chat = ChatRoomTest.openChat(h.getString("id"));
        AppTestSupport.idleUntil(() -> ChatRoomActionsTest.visible(chat.getWindow().getDecorView(), app.res.R.id.image) != null, 10000);
        ((View) ChatRoomActionsTest.visible(chat.getWindow().getDecorView(), app.res.R.id.image).getParent()).performClick();
        // The pay dialog shows up asynchronously, so the test waits for it by its fragment tag
        // before confirming it through its confirm button.
        AppTestSupport.idleUntil(() -> chat.getSupportFragmentManager().findFragmentByTag("PayGuideDialogFragment") != null, 10000);
        androidx.fragment.app.DialogFragment pay = (androidx.fragment.app.DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("PayGuideDialogFragment");
        pay.getDialog().findViewById(app.res5.R_id.tv_button_confirm).performClick();
        return chat;
    }

    @Test
    public void aTapOnTheMessagesClosesTheEmojiPanel() throws Exception {
        JSONObject b = ChatRoomTest.peer("5550101781");
        ChatRoomTest.me("5550101782");
        ChatRoomActivity chat = ChatRoomTest.openChat(b.getString("id"));

        chat.findViewById(ViewIds.btn_face).performClick();
        AppTestSupport.idleUntil(() -> chat.chatPresenter.faceContainer.isShown(), 5000);
        // A single ACTION_DOWN at (10, 10) is sent straight to the message list. The GONE check
        // follows with no wait, so the panel has to close within that dispatch.
        long now = android.os.SystemClock.uptimeMillis();
        chat.chatPresenter.recyclerView.dispatchTouchEvent(
                android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.GONE, chat.chatPresenter.faceContainer.getVisibility());
    }

    @Test
    public void aHostsTranslateButtonShowsTranslationAsOff() throws Exception {
        JSONObject b = ChatRoomTest.peer("5550101783");
        JSONObject a = AppTestSupport.signIn("5550101784");
        // The user is signed in first only to get an id for Test.ReviewAuth with pass 1, and is
        // then logged in as the app's user through me().
        AppTestSupport.call("Test.ReviewAuth", "touid", a.getString("id"), "pass", "1");
        ChatRoomTest.me("5550101784");
        ChatRoomActivity chat = ChatRoomTest.openChat(b.getString("id"));

        // a host who is not VIP may toggle translation, which starts off
        assertEquals(false, chat.chatPresenter.translateEnabled);
        assertEquals(false, chat.chatPresenter.translateButton.isSelected());
        chat.chatPresenter.translateButton.performClick();
        // One click flips both the presenter's flag and the button's selected state from false to
        // true.
        assertEquals(true, chat.chatPresenter.translateEnabled);
        assertEquals(true, chat.chatPresenter.translateButton.isSelected());
    }

    /**
     * Posts a private video for the host priced 10 coins and returns its id from the first object
     * of the returned array.
     */
    static String privateVideo(JSONObject h) throws Exception {
        return JSON.parseArray(AppTestSupport.call("Video.SetVideo", "uid", h.getString("id"), "token", h.getString("token"),
                "thumb", "http://localhost/v.jpg", "href", "http://localhost/v.mp4", "isprivate", "1", "coin", "10")).getJSONObject(0).getString("id");
    }

    /**
     * Reads the user's current coin balance from the backend profile.
     */
    static long coins(JSONObject a) throws Exception {
        return JSON.parseArray(AppTestSupport.call("User.getBaseInfo", "uid", a.getString("id"), "token", a.getString("token")))
                .getJSONObject(0).getLongValue("coin");
    }

    @Test
    public void aPrivateVideoPlaysAfterPayingItsPrice() throws Exception {
        JSONObject h = ChatRoomTest.peer("5550101705");
        String video = privateVideo(h);
        JSONObject a = ChatRoomTest.me("5550101706");
        String order = JSON.parseObject(AppTestSupport.call("Trade.CreateOrder", "uid", a.getString("id"), "token", a.getString("token"),
                "charge_id", "1")).getString("order_id");
        // Test.MarkOrderPaid returns the balance after the recharge, used as the baseline for the
        // price check below.
        long coins = JSON.parseArray(AppTestSupport.call("Test.MarkOrderPaid", "order_id", order)).getJSONObject(0).getLongValue("coin");
        Player player = new Player();
        org.greenrobot.eventbus.EventBus.getDefault().register(player);

        payForOfferedVideo(h, a, video);
        AppTestSupport.idleUntil(() -> player.played != null, 10000);
        assertEquals(video, player.played.getId());
        assertTrue(player.played.isCanSee());
        // Paying must cost exactly the video's price of 10: with a baseline of 100 coins, the
        // balance afterwards has to be 90.
        assertEquals(coins - 10, coins(a));
    }

    @Test
    public void aPrivateVideoWithoutCoinsOpensRecharge() throws Exception {
        JSONObject h = ChatRoomTest.peer("5550101707");
        String video = privateVideo(h);
        JSONObject a = ChatRoomTest.me("5550101708");
        Player player = new Player();
        org.greenrobot.eventbus.EventBus.getDefault().register(player);

        payForOfferedVideo(h, a, video);
        android.content.Intent next = AppTestSupport.nextStartedActivity(10000); // Video.VideoCharge answered 1005
        assertEquals("com.galnovo.main.activity.RechargeDialogActivity", next.getComponent().getClassName());
        // With no coins, the recharge screen opens instead, no play event is posted, and the
        // backend still reports the video as not visible to the user (cansee 0).
        assertEquals(null, player.played);
        assertEquals(0, JSON.parseArray(AppTestSupport.call("Video.CheckCanSee", "uid", a.getString("id"), "token", a.getString("token"),
                "videoid", video)).getJSONObject(0).getIntValue("cansee"));
    }

    @Test
    public void aTextToAReaderOfALanguageWithoutTranslatorGoesOutUntranslated() throws Exception {
        JSONObject b = ChatRoomTest.peer("5550101709");
        // Same setup as the Spanish test, but with the value ja, for which the received message is
        // expected to carry no translation at all.
        AppTestSupport.call("User.SetUserInfo", "uid", b.getString("id"), "token", b.getString("token"), "type", "6", "value", "ja");
        vip(b);
        List<TIMMessage> got = inbox(b);
        JSONObject a = ChatRoomTest.me("5550101710");
        ChatRoomTest.buyVip(a, "5550101710");
        ChatRoomActivity chat = ChatRoomTest.openChat(b.getString("id"));

        ChatRoomTest.type(chat, "I like the beach");
        AppTestSupport.idleUntil(() -> !got.isEmpty(), 20000);
        assertEquals("I like the beach", ((TIMTextElem) got.get(0).getElement(0)).getText());
        assertEquals(null, app.chat3.ChatMessageAdapter.getTranslation(got.get(0)));
    }
}
