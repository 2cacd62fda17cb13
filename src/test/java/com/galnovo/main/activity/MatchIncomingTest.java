/*
 * Checks what a signed-in host's app does when a viewer's custom IM message arrives. The host side
 * is the app under test; the viewer is a second TIMManager logged in with its own account, and it
 * sends JSON payloads through send. One test follows the matchV2 message to the pairing screen and
 * then to the call screen, and collects the viewer's incoming messages to find the ring
 * invitation. The other test marks the app's process as foreground, sends a fast-match call, and
 * follows the prompt's accept button into the call screen with the right room.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.bean.ChatV2AnchorParam;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.match.MatchTest;
import app.res3.ViewIds;
import testing.AppTest;
import testing.AppTestSupport;

/** A signed-in host receives a viewer's match over IM: the Match V2 pairing screen, and the incoming-call prompt. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatchIncomingTest extends AppTest {
    /**
     * Runs before each test in this class.
     */
    @Before
    public void setUp() {
        // Grants camera and microphone up front, so the call screens opened below find both
        // permissions already held.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
    }

    /** The app signed in as a certified host, with the config the launcher loads, in IM. */
    static JSONObject hostApp(String mobile) throws Exception {
        // Sets the account up as a certified host; ChatRoomTest.me then signs the app in as that
        // user and returns its profile.
        MatchTest.hostAccount(mobile);
        return com.galnovo.im.activity.ChatRoomTest.me(mobile);
    }

    /** A viewer on another device with coins, named Viewer + the mobile's last four digits, in IM. */
    static JSONObject viewer(String mobile, TIMManager im) throws Exception {
        // The viewer is a separate account, so its messages reach the host as if they came from
        // another device.
        JSONObject v = com.galnovo.im.activity.ChatRoomTest.peer(mobile);
        // The nickname takes the mobile from its seventh character on: for 5550109051 that is
        // "9051", which gives "Viewer9051".
        AppTestSupport.call("User.SetUserRegExtra", "uid", v.getString("id"), "token", v.getString("token"), "sex", "1",
                "user_nickname", "Viewer" + mobile.substring(6));
        MatchTest.buyCoins(v);
        // Logs the viewer's own TIMManager in with the signature the backend returned, so it can
        // send and receive.
        im.login(v.getString("id"), v.getString("usersig"), null);
        return v;
    }

    /**
     * Sends the payload as one custom element in a one-to-one conversation with the given user.
     * The JSON text is turned to bytes with the platform charset, and no send callback is given,
     * so failures are not reported here.
     */
    static void send(TIMManager from, String to, JSONObject msg) {
        TIMMessage m = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(msg.toJSONString().getBytes());
        m.addElement(elem);
        from.getConversation(TIMConversationType.C2C, to).sendMessage(m, null);
    }

    /**
     * Walks through matchV2: the message opens the pairing screen, start video closes it, and the
     * host's call screen rings the viewer.
     */
    @Test
    public void matchV2PairingScreenCallsTheViewer() throws Exception {
        JSONObject me = hostApp("5550109151");
        TIMManager viewerIm = new TIMManager();
        JSONObject v = viewer("5550109051", viewerIm);
        JSONObject start = new JSONObject();
        start.put("method", "matchV2");
        // The action value is passed as it stands; the app acts on this method and action
        // together.
        start.put("action", 20);
        start.put("id", v.getString("id"));
        start.put("user_nickname", "Viewer9051");
        start.put("user_age", 30);
        // Sent from the viewer's IM to the host's id; the app's listener reacts to it by starting
        // the pairing screen.
        send(viewerIm, me.getString("id"), start);

        Intent next = AppTestSupport.nextStartedActivity(10000);
        assertEquals(MatchV2AnchorActivity.class.getName(), next.getComponent().getClassName());
        MatchV2AnchorActivity a = Robolectric.buildActivity(MatchV2AnchorActivity.class, next).setup().get();
        // The pairing screen shows the nickname from the message, not one loaded from the backend.
        assertEquals("Viewer9051", a.nicknameText.getText().toString());
        AppTestSupport.saveScreen(a, "match_v2_anchor");
        java.util.List<JSONObject> got = new java.util.ArrayList<>();
        // Registered before the start button is pressed, so no message the host sends afterwards
        // can be missed. Each message's first element is decoded back to JSON.
        viewerIm.addMessageListener((com.tencent.imsdk.TIMMessageListener) list -> {
            for (TIMMessage m : list) got.add(JSON.parseObject(new String(((TIMCustomElem) m.getElement(0)).getData())));
            return false;
        });
        a.startVideoButton.performClick();
        // eas/pair/pair, then Live.AnchorLaunch: the screen closes and the host's call screen opens for the viewer
        AppTestSupport.idleUntil(a::isFinishing, 10000);
        Intent call = AppTestSupport.nextStartedActivity(10000);
        // The class is compared by name because this call screen lives in another module.
        assertEquals("com.galnovo.one.activity.ChatV2AnchorActivity", call.getComponent().getClassName());
        // The call parameters must carry the viewer as the audience.
        assertEquals(v.getString("id"), ((ChatV2AnchorParam) call.getParcelableExtra("chatParamAnc")).getAudienceId());
        // Building the call screen is what sends the ring over IM.
        Robolectric.buildActivity(com.galnovo.one.activity.ChatV2AnchorActivity.class, call).setup();
        // it rings the viewer through IM, in the call the backend opened for the two, with the host's stream
        java.util.function.Predicate<JSONObject> ring = m -> "call".equals(m.getString("method")) && m.getIntValue("action") == 2;
        // The ring is the first message with method "call" and action 2; the wait runs until one
        // arrives.
        AppTestSupport.idleUntil(() -> got.stream().anyMatch(ring), 15000);
        JSONObject invite = got.stream().filter(ring).findFirst().get();
        assertEquals(me.getString("id"), invite.getString("id"));
        // The stream id is built as "stream_", then the show id, then "_", then the host id. For
        // example, show 77 and host 12 give "stream_77_12".
        assertEquals("stream_" + invite.getString("showid") + "_" + me.getString("id"), invite.getString("zego_stream_id"));
        // The backend answering with a length field for this show id shows it knows about the
        // call.
        assertTrue(AppTestSupport.call("Live.GetCallDuration", "uid", v.getString("id"), "token", v.getString("token"),
                "showid", invite.getString("showid")).contains("length"));
    }

    /**
     * With the app in the foreground, an incoming fast-match call shows a prompt, and accepting it
     * opens the call in the room from the message.
     */
    @Test
    public void callWhileHostShowsThePromptAndAcceptOpensTheCall() throws Exception {
        JSONObject me = hostApp("5550109152");
        // the host has the app open (its process in the foreground)
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Sets up a process record for this app's own process name and pid.
        android.app.ActivityManager.RunningAppProcessInfo process = new android.app.ActivityManager.RunningAppProcessInfo(
                app.getApplicationInfo().processName, android.os.Process.myPid(), null);
        process.importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // Registered with the shadow ActivityManager, so the app sees its process as foreground
        // when it checks the running processes.
        org.robolectric.Shadows.shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setProcesses(java.util.Collections.singletonList(process));
        TIMManager viewerIm = new TIMManager();
        JSONObject v = viewer("5550109052", viewerIm);
        // The viewer asks the backend for a room with the host; its showid is the room the call
        // must end up in.
        JSONObject room = JSON.parseArray(AppTestSupport.call("Live.Checklive", "uid", v.getString("id"), "token", v.getString("token"),
                "liveuid", me.getString("id"), "source", "3")).getJSONObject(0);
        JSONObject call = new JSONObject();
        call.put("method", "call");
        call.put("action", 0);
        call.put("id", v.getString("id"));
        call.put("user_nickname", "Viewer9052");
        call.put("showid", room.getString("showid"));
        // This flag marks the call as a fast match.
        call.put("is_fast_match", true);
        send(viewerIm, me.getString("id"), call);

        // The call opens the transparent prompt activity, not the call screen itself.
        Intent next = AppTestSupport.nextStartedActivity(10000);
        assertEquals(TransparentDialogActivity.class.getName(), next.getComponent().getClassName());
        TransparentDialogActivity prompt = Robolectric.buildActivity(TransparentDialogActivity.class, next).setup().get();
        assertEquals("Viewer9052", ((TextView) prompt.findViewById(ViewIds.tv_fm_name)).getText().toString());
        AppTestSupport.saveScreen(prompt, "fast_match_prompt");
        prompt.findViewById(ViewIds.iv_fm_accept).performClick();
        Intent chat = AppTestSupport.nextStartedActivity(10000);
        assertEquals("com.galnovo.one.activity.ChatV2AnchorActivity", chat.getComponent().getClassName());
        // Accepting must carry the room from the message through to the call parameters.
        assertEquals(room.getString("showid"), ((ChatV2AnchorParam) chat.getParcelableExtra("chatParamAnc")).getRoomId());
    }
}
