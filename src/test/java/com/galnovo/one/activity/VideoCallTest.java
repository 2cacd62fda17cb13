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

import org.junit.Before;
import org.junit.BeforeClass;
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
import testing.AppTestSupport;

/** 1:1 paid video calls: the viewer's and the host's call screens, driven against a peer on another device
 *  (backend calls, its own IM login and its own video engine in the same room). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoCallTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.backend();
    }

    @Before
    public void host() {
        AppTestSupport.host();
        // The device's user allowed storage, camera and microphone.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
    }

    /** A user on another device: its login, its IM connection and the call messages (method "call") it gets. */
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
                            if ("call".equals(o.getString("method"))) calls.add(o);
                        }
                    }
                }
                return false;
            });
            im.login(id(), login.getString("usersig"), null);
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

        JSONObject callWithAction(int action) throws InterruptedException {
            AppTestSupport.idleUntil(() -> calls.stream().anyMatch(c -> c.getIntValue("action") == action), 15000);
            return calls.stream().filter(c -> c.getIntValue("action") == action).findFirst().get();
        }

        /** The peer's app joins the call's room, sends its camera and says it took the call. */
        ZegoExpressEngine joinRoom(String showid, String stream) {
            ZegoExpressEngine engine = ZegoExpressEngine.createEngine(0, "", false, ZegoScenario.LIVE,
                    RuntimeEnvironment.getApplication(), new IZegoEventHandler() {
                    });
            engine.loginRoom(showid, new ZegoUser(id(), id()));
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
        Intent next = AppTestSupport.nextStartedActivity(10000);
        while (!type.getName().equals(next.getComponent().getClassName())) {
            next = AppTestSupport.nextStartedActivity(10000);
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void viewerCallsAHostIsChargedHangsUpAndRates() throws Exception {
        Peer host = new Peer("5550111101", true);
        JSONObject me = ChatRoomTest.me("5550111001");
        buyCoins(me, "2");
        ChatRoomTest.buyVip(me, "5550111001");
        long before = coins();

        ChatRoomActivity chat = openChat(host.id());
        chat.findViewById(app.res.ViewIds.bottom_video_img).performClick();
        ChatV2AudienceActivity call = next(ChatV2AudienceActivity.class);
        // The ring page sends the call to the host through IM.
        JSONObject invite = host.callWithAction(0);
        assertEquals(me.getString("id"), invite.getString("id"));
        AppTestSupport.saveScreen(call, "call_ringing");

        // The host answers on its device.
        String showid = invite.getString("showid");
        host.call("Live.AnchorAnswer", "showid", showid, "action", "1");
        host.joinRoom(showid, "stream_host");
        // The host's video arrives, the clock runs and the first minute is charged.
        AppTestSupport.idleUntil(() -> {
            try {
                return coins() == before - 60;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, 15000);
        TextView time = call.findViewById(ResourceIds.chat_v2_audience_play_and_push_fragment_time);
        assertTrue(time.getText().toString().startsWith("00:0"));
        AppTestSupport.saveScreen(call, "call_connected");

        // Hang up and confirm: the backend ends the call, the rating form opens.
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
}
