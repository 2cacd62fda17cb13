/*
 * Keeps one process-wide MQTT connection for push messages. connect() builds the client from the
 * SdkConfig identity, installs MqttListener, connects through ConnectCallback and subscribes to
 * the push topic. Incoming publishes are parsed and passed to handleMessage, which reacts only to
 * pushSdkMessage commands of type 1 by asking activities to update. Connection state lives in the
 * instance fields connected and connection. It is also kept in the static mqttTypeStatus, which
 * the callbacks in this package write as well.
 */
package app.chat7;

import android.app.Activity;

import app.chat.util.ChatConnectionHelper;
import app.chat.util.LogRecorder;
import app.chat.util.MessageUtils;

import app.chatroom.LogBuilder;

import app.chat6.SdkConfig;

import core.ChatHolder;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.fusesource.hawtbuf.Buffer;
import org.fusesource.hawtbuf.UTF8Buffer;
import org.fusesource.mqtt.client.Callback;
import org.fusesource.mqtt.client.CallbackConnection;
import org.fusesource.mqtt.client.Listener;
import org.fusesource.mqtt.client.MQTT;
import org.fusesource.mqtt.client.QoS;
import org.fusesource.mqtt.client.Topic;

public class MqttPushClient {
    public CallbackConnection connection;
    public boolean connected;
    public MqttTopic clientInfo;
    public int retryCount;

    /**
     * The callback argument is ignored, and the shared instance is built with null.
     */
    public MqttPushClient(ConnectCallback callback) {
    }

    public static synchronized MqttPushClient getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Holder delays construction until getInstance() first reads it, and class initialization
     * guarantees a single instance.
     */
    public static class Holder {
        public static final MqttPushClient INSTANCE = new MqttPushClient(null);
    }

    public class MqttListener implements Listener {
        public MqttListener() {
        }

        public void onConnected() {
            mqttTypeStatus = 1;
            LogBuilder loginResultBuilder = LogBuilder.of("ABFaqNetMQTT MsgListener onConnected mqttTypeStatus:");
            loginResultBuilder.append(mqttTypeStatus);
            LogRecorder.logError("Elva", loginResultBuilder.toString());
            connected = true;
            // retryCount is raised on each successful connection and is not reset in this class.
            // Once it exceeds 5, every later onDisconnected also calls disconnect().
            ++retryCount;
        }

        public void onDisconnected() {
            MqttPushClient.mqttTypeStatus = 0;
            connected = false;
            LogBuilder loginResultBuilder = LogBuilder.of("ABFaqNetMQTT MsgListener onDisconnected mqttTypeStatus:");
            loginResultBuilder.append(mqttTypeStatus);
            LogRecorder.logError("Elva", loginResultBuilder.toString());
            if (retryCount > 5) {
                disconnect();
            }
        }

        public void onFailure(Throwable e) {
            LinkedList<HashMap> logHistory = LogRecorder.logHistory;
            LogRecorder logRecorder = LogRecorder.InstanceHolder.INSTANCE;
            e.getMessage();
            connected = false;
        }

        public void onPublish(UTF8Buffer uTF8Buffer, Buffer buffer, Runnable runnable) {
            LinkedList<HashMap> logHistory = LogRecorder.logHistory;
            LogRecorder logRecorder = LogRecorder.InstanceHolder.INSTANCE;
            uTF8Buffer.toString();
            new String(buffer.toByteArray());
            try {
                // The runnable that comes with the publish is run before parsing, so a message is
                // acknowledged even when parsing or handling throws. Such exceptions are caught
                // and printed.
                runnable.run();
                Map<String, Object> mqttResult = ChatConnectionHelper.parseMqttMessage(uTF8Buffer, buffer);
                if (mqttResult != null) {
                    handleMessage(MqttPushClient.this, mqttResult);
                }
            } catch (Exception e) {
                LogRecorder logRecorder2 = LogRecorder.InstanceHolder.INSTANCE;
                e.getMessage();
                e.printStackTrace();
            }
        }
    }

    /**
     * Expects the parsed map to hold a cmd string and a JsonMessage under params. Anything other
     * than cmd pushSdkMessage with non-null params is ignored, and only a type of exactly 1
     * triggers notifyActivitiesUpdate.
     */
    public static void handleMessage(MqttPushClient mqttPushClient, Map<String, Object> map) {
        JsonMessage jsonMessage = (JsonMessage) map.get("params");
        String methodName = (String) map.get("cmd");
        if (MessageUtils.isBlank(methodName)) {
            return;
        }
        if (!methodName.equals("pushSdkMessage") || jsonMessage == null) {
            return;
        }
        if (jsonMessage.hasKey("type") && Integer.valueOf(1).equals(jsonMessage.getInteger("type"))) {
            ChatConnectionHelper.notifyActivitiesUpdate();
        }
    }

    /**
     * Acts only while ChatHolder has a live current activity and a connection exists; otherwise
     * connected and connection are left unchanged. Clearing the field makes the next connect()
     * build a new connection. StatusCallback receives the outcome and sets status 8 or 7.
     */
    public void disconnect() {
        Activity activity = ChatHolder.currentActivity;
        if (activity != null && ChatConnectionHelper.isActivityAlive(activity)) {
            CallbackConnection connection = this.connection;
            if (connection != null) {
                connected = false;
                connection.disconnect(new StatusCallback(this));
                this.connection = null;
            }
        }
    }

    public final void subscribeToPush() {
        MqttTopic subscribeTopic = clientInfo;
        String baseTopic = subscribeTopic.getBaseTopic();
        // Subscribes to elva/<base topic>/pushSdkMessage with at-most-once delivery, and the
        // outcome only sets mqttTypeStatus: 3 on success, 2 on failure. The method needs
        // clientInfo and connection to be set, which connect() does before calling it.
        connection.subscribe(new Topic[]{new Topic("elva/" + baseTopic + "/pushSdkMessage", QoS.AT_MOST_ONCE)}, new Callback<byte[]>() {
            public void onSuccess(byte[] grantedQos) {
                MqttPushClient.mqttTypeStatus = 3;
                LinkedList<HashMap> logHistory = LogRecorder.logHistory;
                LogRecorder logRecorder = LogRecorder.InstanceHolder.INSTANCE;
                String subscribeTopic = MqttPushClient.this.clientInfo.getSubscribeTopic();
            }

            public void onFailure(Throwable e) {
                MqttPushClient.mqttTypeStatus = 2;
                LinkedList<HashMap> logHistory = LogRecorder.logHistory;
                LogRecorder logRecorder = LogRecorder.InstanceHolder.INSTANCE;
                e.getMessage();
                e.printStackTrace();
            }
        });
    }

    /**
     * Returns at once only when already connected with a connection. Otherwise clientInfo is
     * rebuilt from the current SdkConfig on every call, so a changed device id takes effect on the
     * next connect.
     */
    public final void connect(boolean isReconnect) {
        if (connected) {
            if (connection != null) {
                return;
            }
        }

        SdkConfig config = SdkConfig.SingletonHolder.INSTANCE;
        String appId = config.requestCache.getGameId();
        String deviceId = config.eventQueue.welcomeText;
        if (deviceId == null || deviceId.equals("")) {
            deviceId = config.valueMap.deviceId;
        }
        this.clientInfo = new MqttTopic(deviceId, appId);
        try {
            MQTT mqttClient = ChatConnectionHelper.createChatMqttClient(appId, deviceId);

            if (mqttClient != null) {
                // Any previous connection is disconnected before its field is overwritten, so this
                // instance does not leave it open unreferenced.
                if (connection != null) {
                    connection.disconnect(new StatusCallback(this));
                }
                connection = mqttClient.callbackConnection();
                connection.listener(new MqttListener());
                connection.connect(new ConnectCallback(this));

                if (isReconnect) {
                    reconnectPending = true;
                }

                // The subscription is issued right after connect is requested, without waiting for
                // ConnectCallback.
                subscribeToPush();
            }
        } catch (Exception e) {
            // If createChatMqttClient returns null, only clientInfo changes. Exceptions are
            // printed and swallowed, so callers get no signal of failure.
            e.printStackTrace();
        }

    }

    public static int errorCode = 0;

    public static boolean connecting;
    public static boolean reconnectPending;
    public static int mqttTypeStatus;
    public static String sessionId;
}
