/*
 * Reports a connect attempt for ChatClient. Success sets ChatClient.mqttTypeStatus to 1. Failure
 * sets it to 0, logs that value, prints the error and calls owner.disconnect().
 */
package app.chat7;

import app.chatroom.LogBuilder;

import app.chat.util.LogRecorder;

import java.util.HashMap;
import java.util.LinkedList;

import org.fusesource.mqtt.client.Callback;

public class ReconnectCallback implements Callback<Void> {
    public final ChatClient owner;

    public ReconnectCallback(ChatClient client) {
        this.owner = client;
    }

    @Override // org.fusesource.mqtt.client.Callback
    public void onSuccess(Void void_) {
        ChatClient.mqttTypeStatus = 1;
        LinkedList<HashMap> logHistory = LogRecorder.logHistory;
        LogRecorder logRecorder = LogRecorder.InstanceHolder.INSTANCE;
        int mqttTypeStatus = ChatClient.mqttTypeStatus;
    }

    @Override // org.fusesource.mqtt.client.Callback
    public void onFailure(Throwable e) {
        // The status is reset before the log text is built, so the logged value is always 0.
        ChatClient.mqttTypeStatus = 0;
        LogBuilder loginResultBuilder = LogBuilder.of("connect onFailure! mqttTypeStatus:");
        int mqttTypeStatus = ChatClient.mqttTypeStatus;
        loginResultBuilder.append(mqttTypeStatus);

        LogRecorder.logError("Elva", loginResultBuilder.toString());
        e.printStackTrace();
        owner.disconnect();
    }
}
