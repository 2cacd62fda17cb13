/*
 * Handles the result of an MQTT connect attempt made by MqttPushClient and records it in the
 * shared static mqttTypeStatus: 1 on success and 0 on failure.
 */
package app.chat7;

import app.chatroom.LogBuilder;

import app.chat.util.LogRecorder;

import java.util.HashMap;
import java.util.LinkedList;

import org.fusesource.mqtt.client.Callback;

public class ConnectCallback implements Callback<Void> {
    public final MqttPushClient owner;

    public ConnectCallback(MqttPushClient client) {
        this.owner = client;
    }

    @Override // org.fusesource.mqtt.client.Callback
    public void onSuccess(Void void_) {
        MqttPushClient.mqttTypeStatus = 1;
        LinkedList<HashMap> logHistory = LogRecorder.logHistory;
        LogRecorder logRecorder = LogRecorder.InstanceHolder.INSTANCE;
    }

    @Override // org.fusesource.mqtt.client.Callback
    public void onFailure(Throwable e) {
        // The status is reset before the log text is built, so the logged value reads 0. The call
        // to owner.disconnect() then drops the connection, but only when that method's own
        // activity and null checks pass.
        MqttPushClient.mqttTypeStatus = 0;
        LogBuilder loginResultBuilder = LogBuilder.of("ABFaqNetMQTT connect onFailure! mqttTypeStatus:");
        loginResultBuilder.append(MqttPushClient.mqttTypeStatus);
        LogRecorder.logError("Elva", loginResultBuilder.toString());
        e.printStackTrace();
        owner.disconnect();
    }
}
