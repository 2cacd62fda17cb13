/*
 * Sets up the 1:1 chat the way the app does and checks its basic send and receive paths, with
 * helpers that the other chat tests reuse. peer signs in a second user on the backend only, me
 * signs in the app's own user, loads config and joins IM, buyVip makes a user VIP, and openChat
 * launches ChatRoomActivity through the same entry point the app uses. me must run before
 * openChat, because the chat sends through the app's IM session. The tests cover a VIP send and
 * reply, a non-VIP being sent to the VIP screen, and a block reported by the server.
 */
package com.galnovo.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.res.ViewIds;
import testing.AppTest;
import testing.AppTestSupport;

/** The 1:1 chat: ChatRoomActivity opened for a peer as the conversation list and profile open it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatRoomTest extends AppTest {
    /** A second user, signed in on the backend only: id, token, usersig. */
    public static JSONObject peer(String mobile) throws Exception {
        return AppTestSupport.signIn(mobile);
    }

    /** The app's user signed in with the config the launcher loads, the IM signature kept as the login screen keeps it and IM joined as MainActivity joins it. */
    public static JSONObject me(String mobile) throws Exception {
        // The order matters here. The config must load first, and the IM signature must be written
        // to preferences under txImUserSign before initUser, which is then awaited until the
        // session reports imLoggedIn.
        JSONObject me = AppTestSupport.login(mobile);
        java.util.concurrent.atomic.AtomicBoolean config = new java.util.concurrent.atomic.AtomicBoolean();
        app.res5.UserSession.getInstance().getConfig(new app.base.ResultCallback<com.galnovo.common.bean.ConfigBean>() {
            @Override
            public void onResult(com.galnovo.common.bean.ConfigBean bean) {
                // A null bean leaves the flag false, so a failed config load makes the wait below
                // time out instead of going on.
                config.set(bean != null);
            }
        });
        AppTestSupport.idleUntil(config::get, 10000);
        app.chat.util.SharedPrefsWriter.put(app.util2.AppPrefs.getInstance().preferences, "txImUserSign", me.getString("usersig"));
        im.ImManager.getInstance().initUser(me.getString("id"));
        AppTestSupport.idleUntil(() -> app.res5.UserSession.getInstance().imLoggedIn, 5000);
        return me;
    }

    /** Buys VIP as the user would: an order, paid on the billing side, then the profile loaded again. */
    public static void buyVip(JSONObject me, String mobile) throws Exception {
        String order = JSON.parseArray(AppTestSupport.call("Vip.CreateOrder", "uid", me.getString("id"),
                "token", me.getString("token"), "vipid", "101")).getJSONObject(0).getString("order_id");
        AppTestSupport.call("Test.MarkOrderPaid", "order_id", order);
        // Logging in again reloads the profile, so the client sees the VIP state that the paid
        // order granted.
        AppTestSupport.login(mobile);
    }

    static ChatRoomActivity openChat(String peerId) throws Exception {
        // startNeedUserInfo is called from a throwaway activity, and the intent it starts is
        // captured and used to build the real ChatRoomActivity.
        ChatRoomActivity.startNeedUserInfo(Robolectric.buildActivity(android.app.Activity.class).setup().get(), peerId);
        Intent intent = AppTestSupport.nextStartedActivity(5000);
        ChatRoomActivity chat = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup().get();
        // The presenter and its adapter become non-null only after setup finishes asynchronously,
        // and the tests use both.
        AppTestSupport.idleUntil(() -> chat.chatPresenter != null && chat.chatPresenter.messageAdapter != null, 10000);
        return chat;
    }

    /**
     * Fills the input and taps send without waiting; callers poll for the result.
     */
    static void type(ChatRoomActivity chat, String text) {
        ((EditText) chat.findViewById(ViewIds.edit)).setText(text);
        chat.findViewById(ViewIds.view_chat_room_btn_send).performClick();
    }


    /** Whether a TextView under root shows text. */
    public static boolean shows(android.view.View root, String text) {
        // A TextView is checked and not searched further, and an EditText counts as well, so text
        // still sitting in the input box also matches.
        if (root instanceof android.widget.TextView) return text.equals(((android.widget.TextView) root).getText().toString());
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void vipSendsTextThroughImCheckAndReadsTheReply() throws Exception {
        JSONObject b = peer("5550100201");
        // The peer gets its own TIMManager with a listener added before login, both to record what
        // the app sends and to send the reply.
        TIMManager bIm = new TIMManager();
        List<TIMMessage> got = new ArrayList<>();
        bIm.addMessageListener((TIMMessageListener) list -> got.addAll(list));
        bIm.login(b.getString("id"), b.getString("usersig"), null);
        JSONObject a = me("5550100202");
        buyVip(a, "5550100202");

        ChatRoomActivity chat = openChat(b.getString("id"));
        type(chat, "hello there");
        AppTestSupport.idleUntil(() -> !got.isEmpty(), 10000);
        assertEquals("hello there", ((TIMTextElem) got.get(0).getElement(0)).getText());
        assertTrue(shows(chat.getWindow().getDecorView(), "hello there"));

        TIMMessage reply = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("hi back");
        reply.addElement(text);
        bIm.getConversation(TIMConversationType.C2C, a.getString("id")).sendMessage(reply, null);
        AppTestSupport.idleUntil(() -> shows(chat.getWindow().getDecorView(), "hi back"), 10000);
        AppTestSupport.saveScreen(chat, "chat_room");
    }

    @Test
    public void nonVipSendOpensVip() throws Exception {
        JSONObject b = peer("5550100203");
        me("5550100204");
        ChatRoomActivity chat = openChat(b.getString("id"));
        type(chat, "hello");
        Intent next = AppTestSupport.nextStartedActivity(5000);
        assertEquals("com.galnovo.main.activity.VipNewActivity", next.getComponent().getClassName());
        // The message list stays empty because the send is diverted to the VIP screen.
        assertEquals(0, chat.chatPresenter.messageAdapter.messageList.size());
    }

    @Test
    public void blockedSenderSeesTheServersRefusal() throws Exception {
        JSONObject b = peer("5550100205");
        JSONObject a = me("5550100206");
        buyVip(a, "5550100206");
        // The peer blocks the app's user on the backend, so the server refuses the send, the toast
        // shows the message in the assertion, and nothing enters the list.
        AppTestSupport.call("User.SetBlack", "uid", b.getString("id"), "token", b.getString("token"), "touid", a.getString("id"));

        ChatRoomActivity chat = openChat(b.getString("id"));
        type(chat, "hello");
        AppTestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null, 10000);
        assertEquals("You have been blocked by this user", ShadowToast.getTextOfLatestToast());
        assertTrue(chat.chatPresenter.messageAdapter.messageList.isEmpty());
    }
}
