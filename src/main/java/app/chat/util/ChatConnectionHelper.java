package app.chat.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ljoy.chatbot.ChatMainActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fusesource.hawtbuf.Buffer;
import org.fusesource.hawtbuf.UTF8Buffer;
import org.fusesource.mqtt.client.MQTT;
import org.json.JSONObject;

import app.chat6.SdkConfig;
import app.chat7.ChatClient;
import app.chat7.JsonMessage;
import app.chat7.MqttPushClient;
import app.chat7.MqttTopic;
import app.model2.ChatMessage;
import core.ChatHolder;
import garrimex.ui.ChatFragment;

/** The support chat's connection: network checks, the MQTT clients and the parsing of their messages. */
public final class ChatConnectionHelper {
    /** Set once the bot's welcome was shown locally, so a login reply does not show it again. */
    public static boolean localSendDone;
    public static boolean reconnecting;
    /** The bot's first messages (JSON array) kept until the chat screen shows them. */
    public static String cachedMessageJson = "";
    /** The device's address sent with the login. */
    public static String pendingPayload = "";

    private ChatConnectionHelper() {
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** false when offline; otherwise the chat connection is (re)opened when it is down, and true. */
    public static boolean checkConnectionAndReconnect(Activity activity) {
        if (!isNetworkAvailable(activity)) {
            return false;
        }
        ChatClient client = ChatClient.getInstance();
        if (!client.connected || client.connection == null) {
            reconnecting = true;
            client.connect(true);
        }
        return true;
    }

    /** The agent messages that came after the last one the user saw. */
    public static int countUnreadMessages(List<ChatMessage> messages, int lastSeen) {
        return messages == null ? 0 : Math.max(0, messages.size() - lastSeen);
    }

    /** {"cmd": name, "params": {...}} -> cmd (String) and params (JsonMessage, null when absent); null when not JSON. */
    public static Map<String, Object> parseMqttMessage(UTF8Buffer topic, Buffer body) {
        try {
            JSONObject json = new JSONObject(new String(body.toByteArray(), "UTF-8"));
            Map<String, Object> data = new HashMap<>();
            String cmd = json.optString("cmd");
            if (MessageUtils.isBlank(cmd)) {
                String t = topic.toString();
                cmd = t.substring(t.lastIndexOf('/') + 1);
            }
            data.put("cmd", cmd);
            JSONObject params = json.optJSONObject("params");
            data.put("params", params == null ? null : new JsonMessage(params));
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A reply may switch the upload of the chat log on or off ("isOpenUploadLogFile"). */
    public static void handleUploadLogReply(JsonMessage json) {
        if (json != null && json.hasKey("isOpenUploadLogFile")) {
            SdkConfig.sdkInitialized = "true".equals(json.getString("isOpenUploadLogFile"));
        }
    }

    /** Before a (re)connect: the bot's cached welcome is shown again after a reconnect that refreshes the chat. */
    public static void sendCachedMessages(boolean needsRefresh, boolean isReconnect) {
        if (needsRefresh && isReconnect) {
            localSendDone = false;
        }
    }

    /** A push said the support side changed: the open chat screens redraw their lists. */
    public static void notifyActivitiesUpdate() {
        ChatMainActivity activity = ChatHolder.chatActivity;
        if (activity != null) {
            activity.refreshMessages();
        }
        ChatFragment fragment = ChatHolder.chatFragment;
        if (fragment != null) {
            fragment.refreshMessageList();
        }
    }

    /** The chat's client on the broker; if the connection drops, the broker publishes the logout (the will). */
    public static MQTT createLogoutMqttClient(MqttTopic topic, String appId, String clientId) throws Exception {
        MQTT mqtt = new MQTT();
        mqtt.setHost(ChatClient.brokerHost, ChatClient.brokerPort);
        mqtt.setClientId(appId + "_" + clientId);
        mqtt.setCleanSession(true);
        mqtt.setKeepAlive((short) 60);
        mqtt.setWillTopic(topic.getBaseTopic() + "/logout");
        mqtt.setWillMessage("{\"type\":2}");
        return mqtt;
    }

    /** The push client on the push server named by init (else the chat's broker). */
    public static MQTT createChatMqttClient(String appId, String deviceId) throws Exception {
        MQTT mqtt = new MQTT();
        boolean own = !MessageUtils.isBlank(MqttPushClient.sessionId) && MqttPushClient.errorCode > 0;
        mqtt.setHost(own ? MqttPushClient.sessionId : ChatClient.brokerHost, own ? MqttPushClient.errorCode : ChatClient.brokerPort);
        mqtt.setClientId(appId + "_push_" + deviceId);
        mqtt.setCleanSession(true);
        mqtt.setKeepAlive((short) 60);
        return mqtt;
    }
}
