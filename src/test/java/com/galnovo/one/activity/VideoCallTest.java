package com.galnovo.one.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnovo.common.custom.ratingstar.RatingStarView;
import org.robolectric.shadows.ShadowDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.im.activity.ChatRoomActivity;
import com.galnovo.im.activity.ChatRoomTest;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.res4.ResourceIds;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.entity.ZegoUser;
import testing.AppTest;
import testing.AppTestSupport;

/** 1:1 paid video calls: the viewer's and the host's call screens, driven against a peer on another device
 *  (backend calls, its own IM login and its own video engine in the same room). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoCallTest extends AppTest {
    @Before
    public void setUp() {
        // A fresh app process: no video engine left from an earlier screen.
        ZegoExpressEngine.destroyEngine(null);
        // The device's user allowed location, storage, camera and microphone.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
    }

    /** Rooms the peers' engines joined in this test. */
    static final List<Runnable> LEAVE = new ArrayList<>();

    /** Each test is a fresh start of the app and the peers: their video engines leave their rooms. */
    @After
    public void closeVideo() {
        for (Runnable r : LEAVE) r.run();
        LEAVE.clear();
        ZegoExpressEngine.destroyEngine(null);
    }

    /** A user on another device: its login, its IM connection and the custom messages (calls, gifts) it gets. */
    static final class Peer {
        final JSONObject login;
        final TIMManager im = new TIMManager();
        final List<JSONObject> calls = new ArrayList<>();

        Peer(String mobile, boolean host) throws Exception {
            login = ChatRoomTest.peer(mobile);
            if (host) {
                AppTestSupport.call("User.SetUserRegExtra", "uid", id(), "token", login.getString("token"), "sex", "2",
                        "user_nickname", "Host" + mobile.substring(6));
                AppTestSupport.call("Test.ReviewAuth", "touid", id(), "pass", "1");
                AppTestSupport.call("Test.SetOnline", "touid", id(), "online", "3");
            }
            im.addMessageListener((TIMMessageListener) list -> {
                for (TIMMessage m : list) {
                    for (int i = 0; i < m.getElementCount(); i++) {
                        TIMElem e = m.getElement(i);
                        if (e instanceof TIMCustomElem) {
                            JSONObject o = JSON.parseObject(new String(((TIMCustomElem) e).getData(), StandardCharsets.UTF_8));
                            calls.add(o);
                        }
                    }
                }
                return false;
            });
            im.login(id(), login.getString("usersig"), null);
        }

        /** A custom IM message from this peer's app to user to. */
        void send(String to, JSONObject content) {
            TIMMessage m = new TIMMessage();
            TIMCustomElem e = new TIMCustomElem();
            e.setData(content.toJSONString().getBytes(StandardCharsets.UTF_8));
            m.addElement(e);
            im.getConversation(com.tencent.imsdk.TIMConversationType.C2C, to).sendMessage(m, null);
        }

        String id() {
            return login.getString("id");
        }

        /** The peer's own service call; a code other than 0 comes back as the error's text. */
        String call(String service, String... params) throws Exception {
            String[] all = new String[params.length + 4];
            all[0] = "uid"; all[1] = id(); all[2] = "token"; all[3] = login.getString("token");
            System.arraycopy(params, 0, all, 4, params.length);
            try {
                return AppTestSupport.call(service, all);
            } catch (AssertionError e) {
                return e.getMessage();
            }
        }

        JSONObject message(String method, int action) throws InterruptedException {
            java.util.function.Predicate<JSONObject> p = c -> method.equals(c.getString("method")) && c.getIntValue("action") == action;
            AppTestSupport.idleUntil(() -> calls.stream().anyMatch(p), 15000);
            return calls.stream().filter(p).findFirst().get();
        }

        JSONObject callWithAction(int action) throws InterruptedException {
            return message("call", action);
        }

        /** The peer's Android app sends the host its pull address through IM (action 10), charged or not. */
        void sendPull(String hostId, boolean charged) {
            JSONObject pull = new JSONObject();
            pull.put("method", "call");
            pull.put("action", 10);
            pull.put("pull", "stream_user");
            pull.put("platform", "Android");
            if (charged) pull.put("must_time_charge", true);
            send(hostId, pull);
        }

        /** The peer's app joins the call's room, sends its camera and says it took the call. */
        ZegoExpressEngine joinRoom(String showid, String stream) {
            ZegoExpressEngine engine = ZegoExpressEngine.createEngine(0, "", false, ZegoScenario.LIVE,
                    RuntimeEnvironment.getApplication(), new IZegoEventHandler() {
                    });
            engine.loginRoom(showid, new ZegoUser(id(), id()));
            LEAVE.add(() -> engine.logoutRoom(showid));
            engine.startPublishingStream(stream);
            JSONObject accept = new JSONObject();
            accept.put("action", "callAccept");
            accept.put("pushStreamId", stream);
            accept.put("platform", "Android");
            accept.put("sendUId", id());
            accept.put("system_language", "en");
            engine.sendCustomCommand(showid, accept.toJSONString(), null, null);
            return engine;
        }
    }

    /** Coins bought by the signed-in user: an order paid by the payment provider (the test's own step). */
    static void buyCoins(JSONObject me, String chargeId) throws Exception {
        String order = JSON.parseObject(AppTestSupport.call("Trade.CreateOrder", "uid", me.getString("id"),
                "token", me.getString("token"), "charge_id", chargeId)).getString("order_id");
        AppTestSupport.call("Test.MarkOrderPaid", "order_id", order);
    }

    /** The signed-in user's coins on the backend. */
    static long coins() throws Exception {
        return JSON.parseArray(AppTestSupport.call("User.GetBaseInfo", "uid", app.res5.UserSession.getInstance().getUid(),
                "token", app.res5.UserSession.getInstance().getToken())).getJSONObject(0).getLongValue("coin");
    }

    static ChatRoomActivity openChat(String peerId) throws Exception {
        ChatRoomActivity.startNeedUserInfo(Robolectric.buildActivity(android.app.Activity.class).setup().get(), peerId);
        Intent intent = AppTestSupport.nextStartedActivity(5000);
        ChatRoomActivity chat = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup().get();
        AppTestSupport.idleUntil(() -> chat.user != null, 10000);
        return chat;
    }

    static <T extends android.app.Activity> T next(Class<T> type) throws Exception {
        return nextPage(type).get();
    }

    /** The next started activity of that type, set up, with its controller. */
    static <T extends android.app.Activity> org.robolectric.android.controller.ActivityController<T> nextPage(Class<T> type) throws Exception {
        Intent next = AppTestSupport.nextStartedActivity(10000);
        while (next.getComponent() == null || !type.getName().equals(next.getComponent().getClassName())) {
            next = AppTestSupport.nextStartedActivity(10000);
        }
        return Robolectric.buildActivity(type, next).setup();
    }

    /** A certified host signs in here (hostMobile) and calls user from their chat (Live.AnchorLaunch): the host's call page. */
    static ChatV2AnchorActivity hostCalls(String hostMobile, Peer user) throws Exception {
        return hostCallPage(hostMobile, user).get();
    }

    static org.robolectric.android.controller.ActivityController<ChatV2AnchorActivity> hostCallPage(String hostMobile, Peer user) throws Exception {
        AppTestSupport.call("Test.ReviewAuth", "touid", ChatRoomTest.peer(hostMobile).getString("id"), "pass", "1");
        ChatRoomTest.me(hostMobile);
        ChatRoomActivity chat = openChat(user.id());
        chat.findViewById(app.res.ViewIds.bottom_video_img).performClick();
        return nextPage(ChatV2AnchorActivity.class);
    }

    /** A call the signed-in viewer placed from the chat room and the host answered. */
    static final class ViewerCall {
        Peer host;
        JSONObject me;
        ChatV2AudienceActivity activity;
        String showid;
        long coinsBefore;
    }

    /** From the chat room's video button: Live.Checklive, the ring page's IM call, the host's answer and video, the first minute charged. */
    static ViewerCall startViewerCall(String hostMobile, String mobile, boolean lowBalance) throws Exception {
        ViewerCall c = new ViewerCall();
        c.host = new Peer(hostMobile, true);
        c.me = ChatRoomTest.me(mobile);
        if (lowBalance) {
            // 200 coins, 50 of them given away earlier: 150, two and a half minutes of this host.
            buyCoins(c.me, "1");
            buyCoins(c.me, "1");
            AppTestSupport.call("Live.SendGift", "uid", c.me.getString("id"), "token", c.me.getString("token"),
                    "liveuid", c.host.id(), "giftid", "2", "giftcount", "1");
        } else {
            buyCoins(c.me, "2");
        }
        ChatRoomTest.buyVip(c.me, mobile);
        c.coinsBefore = coins();

        ChatRoomActivity chat = openChat(c.host.id());
        chat.findViewById(app.res.ViewIds.bottom_video_img).performClick();
        c.activity = next(ChatV2AudienceActivity.class);
        // The ring page sends the call to the host through IM.
        JSONObject invite = c.host.callWithAction(0);
        assertEquals(c.me.getString("id"), invite.getString("id"));
        AppTestSupport.saveScreen(c.activity, "call_ringing");

        // The host answers on its device.
        c.showid = invite.getString("showid");
        c.host.call("Live.AnchorAnswer", "showid", c.showid, "action", "1");
        c.host.joinRoom(c.showid, "stream_host");
        // The host's video arrives, the clock runs and the first minute is charged.
        AppTestSupport.idleUntil(() -> {
            try {
                return coins() == c.coinsBefore - 60;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, 15000);
        return c;
    }

    @Test
    public void viewerCallsAHostIsChargedHangsUpAndRates() throws Exception {
        ViewerCall c = startViewerCall("5550111101", "5550111001", false);
        ChatV2AudienceActivity call = c.activity;
        Peer host = c.host;
        String showid = c.showid;
        long before = c.coinsBefore;
        TextView time = call.findViewById(ResourceIds.chat_v2_audience_play_and_push_fragment_time);
        assertTrue(time.getText().toString().startsWith("00:0"));
        AppTestSupport.saveScreen(call, "call_connected");

        // A second into the call (on the backend's clock), hang up and confirm: the backend ends the call, the rating form opens.
        AppTestSupport.idleUntil(() -> {
            try {
                return JSON.parseArray(host.call("Live.GetCallDuration", "showid", showid)).getJSONObject(0).getLongValue("seconds") >= 1;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, 5000);
        call.findViewById(ResourceIds.chat_v2_audience_play_and_push_fragment_hang_up_button).performClick();
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.idleUntil(() -> call.findViewById(ResourceIds.score_rating_star_view) != null
                && call.findViewById(ResourceIds.score_rating_star_view).getVisibility() == View.VISIBLE, 10000);
        AppTestSupport.saveScreen(call, "call_rating");
        ((RatingStarView) call.findViewById(ResourceIds.score_rating_star_view)).setStarNumber(5);
        ViewGroup tags = call.findViewById(ResourceIds.score_options);
        AppTestSupport.idleUntil(() -> tags.getChildCount() > 0, 5000);
        tags.getChildAt(0).performClick();
        call.findViewById(ResourceIds.btn_confirm).performClick();
        // The rating is kept; the call lasted, so it earns an award, which the user takes.
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ui.dialog.AwardAfterEvaluationDialog, 10000);
        AppTestSupport.saveScreen(call, "call_award");
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.receive_button).performClick();
        AppTestSupport.idleUntil(call::isFinishing, 10000);
        assertEquals(before - 60 + 10, coins());
    }

    @Test
    public void viewerSendsAGiftInACall() throws Exception {
        ViewerCall c = startViewerCall("5550111103", "5550111003", false);
        c.activity.findViewById(ResourceIds.chat_v2_audience_play_and_push_fragment_gift_button).performClick();
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(ResourceIds.viewPager)).getChildCount() > 0, 10000);
        android.app.Dialog gifts = ShadowDialog.getLatestDialog();
        AppTestSupport.saveScreen(c.activity, "call_gifts");
        // The second gift of the list (Kiss, 50 coins), sent once.
        ViewGroup page = (ViewGroup) ((ViewGroup) gifts.findViewById(ResourceIds.viewPager)).getChildAt(0);
        AppTestSupport.idleUntil(() -> page.getChildCount() > 1, 5000);
        page.getChildAt(1).findViewById(ResourceIds.radioButton).performClick();
        gifts.findViewById(ResourceIds.btn_send).performClick();
        // The balance the backend answers shows on the call screen; the host got the gift through IM.
        TextView balance = c.activity.findViewById(ResourceIds.top_up_balance);
        AppTestSupport.idleUntil(() -> String.valueOf(c.coinsBefore - 60 - 50).equals(balance.getText().toString()), 10000);
        assertEquals(c.coinsBefore - 60 - 50, coins());
        assertEquals("2", c.host.message("sendgift", 0).getString("giftid"));
    }

    @Test
    public void newUserCallsAHostFromTheFreeTrialList() throws Exception {
        Peer host = new Peer("5550111104", true);
        JSONObject me = ChatRoomTest.me("5550111004");
        AppTestSupport.call("User.SetUserRegExtra", "uid", me.getString("id"), "token", me.getString("token"), "sex", "1");
        app.util2.AppPrefs.getInstance().prefs.edit().putBoolean("is_finish_guide", true).apply();
        Robolectric.buildActivity(com.galnovo.fliptalk.activity.LauncherActivity.class).setup();
        com.galnovo.main.activity.MainActivity main = next(com.galnovo.main.activity.MainActivity.class);

        // MainActivity asks for the free trial (ref/activity/freeTrail/v2) and lists the online hosts.
        AppTestSupport.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("FreeChatDialog") != null
                && ((app.dialog2.FreeCallDialog) main.getSupportFragmentManager().findFragmentByTag("FreeChatDialog")).getDialog() != null, 15000);
        app.dialog2.FreeCallDialog free = (app.dialog2.FreeCallDialog) main.getSupportFragmentManager().findFragmentByTag("FreeChatDialog");
        int at = -1;
        for (int i = 0; i < free.getAnchors().size(); i++) if (host.id().equals(free.getAnchors().get(i).getId())) at = i;
        assertTrue(at >= 0);
        androidx.recyclerview.widget.RecyclerView list = free.requireDialog().findViewById(app.res3.ViewIds.rv_free);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 300);
        list.scrollToPosition(at);
        int pos = at;
        AppTestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(pos) != null, 5000);
        // With no coins, the free trial lets the call through: the call screen rings the host.
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        next(ChatV2AudienceActivity.class);
        JSONObject invite = host.callWithAction(0);
        assertEquals(me.getString("id"), invite.getString("id"));
        assertEquals(0, coins());
        // The call goes out as a free trial (module_Source 4); once the host's video plays, the trial is used up.
        assertEquals(4, invite.getIntValue("module_Source"));
        host.call("Live.AnchorAnswer", "showid", invite.getString("showid"), "action", "1");
        host.joinRoom(invite.getString("showid"), "stream_host");
        AppTestSupport.idleUntil(() -> freeTrialHosts(me).isEmpty(), 15000);
        // The host's app charges the first minute (free) and hangs up: the call cost nothing, and the user's
        // wallet records (the expenses page) show no charge.
        String showid = invite.getString("showid");
        assertEquals(1, JSON.parseArray(host.call("Live.TimeCharge", "showid", showid)).getJSONObject(0).getIntValue("minutes"));
        assertEquals(0, JSON.parseArray(host.call("Live.AnchorHang", "showid", showid)).getJSONObject(0).getLongValue("coin"));
        com.galnovo.main.activity.WalletDetailActivity wallet = Robolectric.buildActivity(com.galnovo.main.activity.WalletDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.galnovo.main.activity.WalletDetailActivity.class)).setup().get();
        wallet.viewPager.setCurrentItem(1);
        AppTestSupport.idleUntil(() -> wallet.pageControllers[1] != null, 5000);
        String expend = org.robolectric.Shadows.shadowOf(wallet.pageControllers[1].webView).getLastLoadedUrl();
        assertTrue(expend, expend.contains("appapi/record/expend?uid=" + me.getString("id")));
        try (java.io.InputStream in = new java.net.URL(expend).openStream()) {
            assertTrue(!new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("call:"));
        }
    }

    /** The hosts the backend offers the user for a free trial call (none once the trial is used). */
    static com.alibaba.fastjson.JSONArray freeTrialHosts(JSONObject me) {
        try (java.io.InputStream in = new java.net.URL(System.getProperty("app.base_url") + "ref/activity/freeTrail/v2?token="
                + me.getString("token")).openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void hostCallsAUserWhoRefuses() throws Exception {
        Peer user = new Peer("5550111105", false);
        // The host's video button calls the user (Live.AnchorLaunch); the call page rings the user through IM.
        ChatV2AnchorActivity call = hostCalls("5550111005", user);
        String hostId = app.res5.UserSession.getInstance().getUid();
        JSONObject invite = user.callWithAction(2);
        assertEquals(hostId, invite.getString("id"));
        AppTestSupport.saveScreen(call, "host_calling");

        // The user refuses on its device: the host's call page says so and closes.
        JSONObject refuse = new JSONObject();
        refuse.put("method", "call");
        refuse.put("action", 7);
        user.send(hostId, refuse);
        AppTestSupport.idleUntil(call::isFinishing, 10000);
        assertEquals(call.getString(app.res4.StringResourceIds.chat_to_refuse), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lowBalanceInACallOpensTheRecharge() throws Exception {
        ViewerCall c = startViewerCall("5550111106", "5550111006", true);
        // After the first minute one more is left: the top-up bar counts down and, 30 s before the money
        // runs out, the recharge page opens.
        Intent recharge = null;
        for (int s = 0; s < 45 && recharge == null; s++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            for (Intent i; (i = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().endsWith("MatchDownTimeRechargeDialogActivity")) recharge = i;
            }
        }
        assertTrue(recharge != null);
        assertEquals(30, recharge.getIntExtra("timeSeconds", 0));
        assertEquals("90", ((TextView) c.activity.findViewById(ResourceIds.top_up_balance)).getText().toString());
    }

    /** The app in the background: the system lists its process as cached. */
    static void appInBackground() {
        android.app.ActivityManager.RunningAppProcessInfo p = new android.app.ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getApplicationInfo().processName, android.os.Process.myPid(), null);
        p.importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        org.robolectric.Shadows.shadowOf((android.app.ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.ACTIVITY_SERVICE)).setProcesses(java.util.Collections.singletonList(p));
    }

    @Test
    public void hostAnswersFromTheNotificationAndEarnsByTheMinute() throws Exception {
        Peer viewer = new Peer("5550111102", false);
        buyCoins(viewer.login, "2");
        String hostId = ChatRoomTest.peer("5550111002").getString("id");
        AppTestSupport.call("Test.ReviewAuth", "touid", hostId, "pass", "1");
        AppTestSupport.call("Test.SetOnline", "touid", hostId, "online", "3");
        ChatRoomTest.me("5550111002");
        appInBackground();

        // The viewer's app asks to call and sends the call through IM, as its ring page does.
        JSONObject room = JSON.parseArray(viewer.call("Live.Checklive", "liveuid", hostId)).getJSONObject(0);
        JSONObject invite = new JSONObject();
        invite.put("method", "call");
        invite.put("action", 0);
        invite.put("id", viewer.id());
        invite.put("user_nickname", "Viewer");
        invite.put("showid", room.getString("showid"));
        invite.put("zego_stream_id", room.getString("zego_stream_id"));
        invite.put("platform", "Android");
        invite.put("must_time_charge", true);
        viewer.send(hostId, invite);

        // The call shows as a notification; the host taps it.
        android.app.NotificationManager nm = (android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        AppTestSupport.idleUntil(() -> !org.robolectric.Shadows.shadowOf(nm).getAllNotifications().isEmpty(), 10000);
        org.robolectric.Shadows.shadowOf(nm).getAllNotifications().get(0).contentIntent.send();
        // The receiver opens the call page, through MainActivity unless a MainActivity is already on screen.
        Intent opened = AppTestSupport.nextStartedActivity(10000);
        while (opened.getComponent() == null || !ChatV2AnchorActivity.class.getName().equals(opened.getComponent().getClassName())) {
            if (opened.getComponent() != null && com.galnovo.main.activity.MainActivity.class.getName().equals(opened.getComponent().getClassName())) {
                Robolectric.buildActivity(com.galnovo.main.activity.MainActivity.class, opened).setup();
            }
            opened = AppTestSupport.nextStartedActivity(10000);
        }
        ChatV2AnchorActivity call = Robolectric.buildActivity(ChatV2AnchorActivity.class, opened).setup().get();
        AppTestSupport.saveScreen(call, "host_ringing");

        // Answer: the backend has the call taken; the viewer's app joins, plays and starts the clock.
        call.findViewById(ResourceIds.chat_v2_anchor_incoming_call_fragment_accept_button).performClick();
        viewer.callWithAction(11);
        ZegoExpressEngine viewerEngine = viewer.joinRoom(room.getString("showid"), room.getString("zego_stream_id"));
        JSONObject timeCharge = new JSONObject();
        timeCharge.put("action", "timeCharge");
        timeCharge.put("zego_room_id", room.getString("showid"));
        timeCharge.put("sendUId", viewer.id());
        viewerEngine.sendCustomCommand(room.getString("showid"), timeCharge.toJSONString(), null, null);
        // The host's charge request takes the viewer's first minute.
        AppTestSupport.idleUntil(() -> {
            try {
                return JSON.parseArray(viewer.call("User.GetBaseInfo")).getJSONObject(0).getLongValue("coin") == 540;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, 15000);
        // The viewer sends a gift: paid on the backend, announced through IM; the host's screen plays it.
        viewer.call("Live.SendGift", "liveuid", hostId, "sessionid", room.getString("showid"), "type", "live", "giftid", "2", "giftcount", "1");
        JSONObject gift = new JSONObject();
        gift.put("method", "sendgift");
        gift.put("uid", viewer.id());
        gift.put("touid", hostId);
        gift.put("user_nickname", "Viewer");
        gift.put("giftid", "2");
        gift.put("giftname", "Kiss");
        gift.put("giftcount", "1");
        gift.put("sessionId", room.getString("showid"));
        viewer.send(hostId, gift);
        AppTestSupport.idleUntil(() -> ChatRoomTest.shows(call.getWindow().getDecorView(), "Viewer Kiss x1"), 10000);
        AppTestSupport.saveScreen(call, "host_in_call");

        // The host hangs up: the viewer is told and the rating form opens.
        call.findViewById(ResourceIds.chat_v2_anchor_play_and_push_fragment_hang_up_button).performClick();
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        viewer.callWithAction(8);
        AppTestSupport.idleUntil(() -> call.findViewById(ResourceIds.score_rating_star_view) != null
                && call.findViewById(ResourceIds.score_rating_star_view).getVisibility() == View.VISIBLE, 10000);
    }

    @Test
    public void hostsCallWarnsWhenHeartbeatsStopAndHangsUpWhenTheUsersVideoGoes() throws Exception {
        Peer user = new Peer("5550111107", false);
        ChatV2AnchorActivity call = hostCalls("5550111007", user);
        String hostId = app.res5.UserSession.getInstance().getUid();
        String showid = user.callWithAction(2).getString("showid");

        // The user's Android app takes the call: its stream in the room and its pull address through IM.
        ZegoExpressEngine userEngine = user.joinRoom(showid, "stream_user");
        user.sendPull(hostId, true);
        // The host's app now beats to the user; the user's app beats back once, then goes silent.
        user.message("call_connection_check", 50);
        JSONObject beat = new JSONObject();
        beat.put("method", "call_connection_check");
        beat.put("action", 50);
        beat.put("heart_beat_interval", 2000);
        user.send(hostId, beat);
        // Three missed beats: the host is told the signal is poor, the call stays up.
        String poor = call.getString(app.res4.StringResourceIds.call_poor_signal);
        AppTestSupport.idleUntil(() -> poor.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 15000);
        assertTrue(!call.isFinishing() && user.calls.stream().noneMatch(m -> m.getIntValue("action") == 8));

        // The user's video goes (its app died): the host's app hangs up, tells the user and opens the rating.
        userEngine.stopPublishingStream();
        user.callWithAction(8);
        AppTestSupport.idleUntil(() -> call.findViewById(ResourceIds.score_rating_star_view) != null
                && call.findViewById(ResourceIds.score_rating_star_view).getVisibility() == View.VISIBLE, 10000);
    }

    @Test
    public void hostsCallClosedByTheUsersCancelStopsItsHeartbeats() throws Exception {
        Peer user = new Peer("5550111109", false);
        org.robolectric.android.controller.ActivityController<ChatV2AnchorActivity> page = hostCallPage("5550111005", user);
        ChatV2AnchorActivity call = page.get();
        String hostId = app.res5.UserSession.getInstance().getUid();
        String showid = user.callWithAction(2).getString("showid");

        // The user's Android app takes the call; the host's app beats to it.
        user.joinRoom(showid, "stream_user");
        user.sendPull(hostId, false);
        user.message("call_connection_check", 50);

        // The user's app cancels the call: the host's page closes and goes away, and no beat follows.
        JSONObject cancel = new JSONObject();
        cancel.put("method", "call");
        cancel.put("action", 1);
        user.send(hostId, cancel);
        AppTestSupport.idleUntil(call::isFinishing, 10000);
        page.pause().stop().destroy();
        user.calls.clear();
        for (int s = 0; s < 8; s++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        assertTrue(user.calls.stream().noneMatch(m -> "call_connection_check".equals(m.getString("method"))));
    }

    @Test
    public void hostsCallToAUserWithChargingShowsWhenTheChargeStarts() throws Exception {
        Peer user = new Peer("5550111108", false);
        buyCoins(user.login, "2");
        ChatV2AnchorActivity call = hostCalls("5550111008", user);
        String hostId = app.res5.UserSession.getInstance().getUid();
        String showid = user.callWithAction(2).getString("showid");

        // The user's app takes the call with charging on: its stream, then its pull address through IM.
        user.joinRoom(showid, "stream_user");
        user.sendPull(hostId, true);
        // Connected, but nothing is charged before the user's app plays the host's stream and says so (action 14).
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof ui.dialog.StartTimeChargeDialog));
        assertEquals(600, JSON.parseArray(user.call("User.GetBaseInfo")).getJSONObject(0).getLongValue("coin"));
        JSONObject playing = new JSONObject();
        playing.put("method", "call");
        playing.put("action", 14);
        playing.put("zego_room_id", showid);
        user.send(hostId, playing);
        // The host sees that the charge starts; the host's charge request takes the user's first minute.
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ui.dialog.StartTimeChargeDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000);
        ui.dialog.StartTimeChargeDialog started = (ui.dialog.StartTimeChargeDialog) ShadowDialog.getLatestDialog();
        assertEquals(call.getString(app.res4.StringResourceIds.chat_charge_tip), started.getContentView().getText().toString());
        AppTestSupport.saveScreen(call, "host_charge_started");
        AppTestSupport.idleUntil(() -> {
            try {
                return JSON.parseArray(user.call("User.GetBaseInfo")).getJSONObject(0).getLongValue("coin") == 540;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, 10000);
        // The tip closes by itself after 5 s.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertTrue(!started.isShowing());
    }
}
