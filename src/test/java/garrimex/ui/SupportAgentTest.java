package garrimex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.AppTestSupport.idleUntil;
import static testing.AppTestSupport.login;
import static testing.AppTestSupport.nextStartedActivity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.ljoy.chatbot.ChatMainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.chat7.ChatClient;
import app.chatbot.AliceBotManager;
import app.model2.ChatMessage;
import app.util2.RouteNavigator;
import core.ChatHolder;
import testing.AppTestSupport;

/** The support chat's agent side: the app's MQTT client on a real broker (Debian's mosquitto, started here on a
 *  free port; the backend's init names it to the app), the backend's relay answering as the agent. */
@RunWith(RobolectricTestRunner.class)
public class SupportAgentTest {
    static Process broker;

    @BeforeClass
    public static void startBrokerAndBackend() throws Exception {
        AppTestSupport.backend();
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        new File("target").mkdirs();
        broker = new ProcessBuilder("mosquitto", "-p", String.valueOf(port)).redirectErrorStream(true)
                .redirectOutput(new File("target/mosquitto.log")).start();
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            try (Socket s = new Socket("localhost", port)) {
                break;
            } catch (java.io.IOException e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(100);
            }
        }
        // through the backend (it may run in another test class's sandbox)
        assertTrue(JSON.parseArray(AppTestSupport.call("Test.SupportBroker", "port", String.valueOf(port)))
                .getJSONObject(0).getBooleanValue("relay"));
    }

    @AfterClass
    public static void stopBroker() throws Exception {
        AppTestSupport.call("Test.SupportBroker", "port", "0");
        if (broker != null) {
            broker.destroy();
            broker.waitFor();
        }
    }

    @Before
    public void setUp() {
        AppTestSupport.host();
    }

    /** A support-backend path, as the agent's console calls it. */
    static com.alibaba.fastjson.JSONObject support(String path, String... params) throws Exception {
        return (com.alibaba.fastjson.JSONObject) supportList(path, params);
    }

    static Object supportList(String path, String... params) throws Exception {
        StringBuilder url = new StringBuilder(System.getProperty("app.base_url") + path + "?");
        for (int i = 0; i + 1 < params.length; i += 2) {
            url.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8")).append('&');
        }
        try (InputStream in = new URL(url.toString()).openStream()) {
            return JSON.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    static boolean holds(java.util.List<ChatMessage> list, String text) {
        for (ChatMessage m : new java.util.ArrayList<>(list)) if (text.equals(m.msg)) return true;
        return false;
    }

    @After
    public void leaveChat() {
        ChatClient.getInstance().disconnect(); // the next test's chat screen logs in again
    }

    /** Support chat opened from the app as a signed-in user; it is on the agent side once the MQTT login is answered. */
    static ChatFragment openAgentChat(String uid) throws Exception {
        AliceBotManager.bot = null;
        RouteNavigator.openGarriMex(false);
        Intent intent = nextStartedActivity(5000);
        ChatMainActivity screen = Robolectric.buildActivity(ChatMainActivity.class, intent).setup().get();
        // init names the broker; the screen shows the app's chat fragment, whose chat client connects, logs in over
        // MQTT, and the login answer opens the agent side
        idleUntil(() -> ChatHolder.chatFragment != null && ChatHolder.chatFragment.getActivity() == screen
                && ChatHolder.chatFragment.isConnectedToAgent, 20000);
        ChatFragment chat = ChatHolder.chatFragment;
        assertEquals("localhost", ChatClient.brokerHost);
        assertEquals(uid, ChatClient.getInstance().clientInfo.userId);
        return chat;
    }

    /** The conversation the support backend keeps for the user, as text. */
    static String conversation(String user) {
        try {
            return JSON.toJSONString(supportList("elva/admin/messages", "deviceid", user));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void agentModeSendsAndShowsAgentReply() throws Exception {
        String uid = login("15550140101").getString("id");
        ChatFragment chat = openAgentChat(uid);
        chat.inputEdit.setText("My coins did not arrive");
        chat.sendButton.performClick();
        idleUntil(() -> conversation(uid).contains("My coins did not arrive"), 10000);
        assertTrue(support("elva/admin/reply", "deviceid", uid, "msg", "Hello, this is Ann", "nickname", "Ann")
                .getBooleanValue("delivered"));
        idleUntil(() -> holds(chat.chatMessages, "Hello, this is Ann"), 10000);
        assertEquals("Ann", chat.chatMessages.get(chat.chatMessages.size() - 1).senderName);
    }

    @Test
    public void pickedImageIsUploadedAndSentToAgent() throws Exception {
        String uid = login("15550140102").getString("id");
        ChatFragment chat = openAgentChat(uid);
        File photo = new File(chat.getActivity().getFilesDir(), "receipt.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        chat.inputEdit.setText("Here is my receipt"); // the album opens once the chat has a message
        chat.sendButton.performClick();
        chat.albumButton.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = org.robolectric.Shadows.shadowOf(chat.getActivity()).getNextStartedActivityForResult();
        org.robolectric.Shadows.shadowOf(chat.getActivity()).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(photo)));
        idleUntil(() -> conversation(uid).contains("\"imgFlag\":\"1\""), 15000);
        com.alibaba.fastjson.JSONArray messages = JSON.parseArray(conversation(uid));
        String url = messages.getJSONObject(messages.size() - 1).getString("msg");
        try (InputStream in = new URL(url).openStream()) {
            assertEquals(photo.length(), in.readAllBytes().length);
        }
    }

    /** Job: the agent closes the conversation; the rating card shows the backend's reasons, a low rating needs one,
     *  and the rating with its reason and text reaches the support backend. */
    @Test
    public void agentEndsChatAndUserRatesSession() throws Exception {
        String uid = login("15550140103").getString("id");
        ChatFragment chat = openAgentChat(uid);
        assertTrue(support("elva/admin/end", "deviceid", uid).getBooleanValue("delivered"));
        idleUntil(() -> !chat.chatMessages.isEmpty() && chat.chatMessages.get(chat.chatMessages.size() - 1).who == 10, 10000);
        android.widget.ListAdapter rows = chat.messageList.getAdapter();
        android.view.View card = rows.getView(rows.getCount() - 1, null, chat.messageList);
        android.widget.RatingBar stars = card.findViewById(id(chat.getActivity(), "garrimex_ratingBar1"));
        android.view.View submit = card.findViewById(id(chat.getActivity(), "garrimex_rl_btn_evaluation"));
        android.widget.CheckedTextView reason = card.findViewById(id(chat.getActivity(), "garrimex_ctv_evaluation_suggest_two"));
        assertEquals("My problem is not solved", reason.getText().toString());
        stars.setRating(2);
        assertTrue(!submit.isEnabled()); // two stars: a reason first
        reason.performClick();
        ((android.widget.EditText) card.findViewById(id(chat.getActivity(), "garrimex_et_evaluation_suggest"))).setText("Still no coins");
        assertTrue(submit.isEnabled());
        submit.performClick();
        idleUntil(() -> chat.evaluated, 10000);
        com.alibaba.fastjson.JSONObject rating = support("elva/admin/rating", "deviceid", uid);
        assertEquals(2, rating.getIntValue("star"));
        assertEquals("[2]", rating.getJSONArray("choices").toJSONString());
        assertEquals("Still no coins", rating.getString("text"));
    }

    /** Job: network check. A bot answer tagged "network" starts the route probe to the support host that the init
     *  names (this machine); the user is asked, and Yes sends the probe's result to support. */
    @Test
    public void networkAnswerRunsRouteProbeAndSendsItsResult() throws Exception {
        String uid = login("15550140104").getString("id");
        openAgentChat(uid);
        idleUntil(() -> AliceBotManager.bot != null && AliceBotManager.isBusy, 15000);
        AliceBotManager.respond("my calls keep dropping");
        idleUntil(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null, 15000);
        android.app.AlertDialog ask = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> conversation(uid).contains("dns localhost"), 10000);
    }

    static int id(android.app.Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }
}
