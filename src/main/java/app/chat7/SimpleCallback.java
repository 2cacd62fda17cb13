/*
 * Records the outcome of a ChatClient operation only through the static mqttTypeStatus: 8 on
 * success and 7 on failure. The client passed to the constructor is not kept.
 */
package app.chat7;

import java.util.HashMap;
import java.util.LinkedList;

import app.chat.util.LogRecorder;

import org.fusesource.mqtt.client.Callback;

public class SimpleCallback implements Callback<Void> {
    public SimpleCallback(ChatClient client) {
    }

    @Override // org.fusesource.mqtt.client.Callback
    public void onSuccess(Void void_) {
        ChatClient.mqttTypeStatus = 8;
        LinkedList<HashMap> logHistory = LogRecorder.logHistory;
        LogRecorder logRecorder = LogRecorder.InstanceHolder.INSTANCE;
        int mqttTypeStatus = ChatClient.mqttTypeStatus;
    }

    @Override // org.fusesource.mqtt.client.Callback
    public void onFailure(Throwable e) {
        // The exception is neither logged nor rethrown; only the status changes.
        ChatClient.mqttTypeStatus = 7;
        LinkedList<HashMap> logHistory = LogRecorder.logHistory;
        LogRecorder logRecorder = LogRecorder.InstanceHolder.INSTANCE;
        int mqttTypeStatus = ChatClient.mqttTypeStatus;
    }
}
