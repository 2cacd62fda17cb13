/*
 * Receives the result of a disconnect issued by MqttPushClient and sets its static mqttTypeStatus
 * to 8 on success or 7 on failure. The client argument is not kept, and the exception on failure
 * is dropped.
 */
package app.chat7;

import java.util.HashMap;
import java.util.LinkedList;

import app.chat.util.LogRecorder;

import org.fusesource.mqtt.client.Callback;

public class StatusCallback implements Callback<Void> {
    public StatusCallback(MqttPushClient client) {
    }

    @Override // org.fusesource.mqtt.client.Callback
    public void onSuccess(Void void_) {
        MqttPushClient.mqttTypeStatus = 8;
        LinkedList<HashMap> logHistory = LogRecorder.logHistory;
        LogRecorder logRecorder = LogRecorder.InstanceHolder.INSTANCE;
    }

    @Override // org.fusesource.mqtt.client.Callback
    public void onFailure(Throwable e) {
        MqttPushClient.mqttTypeStatus = 7;
        LinkedList<HashMap> logHistory = LogRecorder.logHistory;
        LogRecorder logRecorder = LogRecorder.InstanceHolder.INSTANCE;
    }
}
