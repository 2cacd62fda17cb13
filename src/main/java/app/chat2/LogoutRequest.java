/*
 * Ends a chat session. The constructor puts the feedback text, the ending type and the session
 * messages in params, adds tags only when the array is non-empty, and sets route "logout". handle
 * sets ChatClient.mqttTypeStatus to 6, then disconnects the ChatClient instance.
 */
package app.chat2;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;

import app.chat.util.LogRecorder;
import app.chat7.ChatClient;
import app.chat7.JsonMessage;
import app.faq2.FaqStore;

import app.request.ApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LogoutRequest extends ApiRequest {

    public LogoutRequest(int systemEnding, String desc, JSONArray chatHistory, JSONArray tagArray) {
        params = new HashMap<>();
        params.put("feedback", desc);
        params.put("type", systemEnding);
        params.put("session_msgs", chatHistory);

        // gameinfo goes into the same map as params, and only when systemEnding is 1. A
        // failed put is logged, and the object is still sent.
        if (systemEnding == 1) {
            Map<String, Object> gameInfo = params;
            JSONObject jo = new JSONObject();
            try {
                jo.put("platform", "android");
                jo.put("language", FaqStore.getDefaultInstance().getLanguage());
            } catch (Exception e) {
                e.printStackTrace();
            }
            gameInfo.put("gameinfo", jo);
        }
        if (tagArray != null && tagArray.length() > 0) {
            params.put("tags", tagArray);
        }
        route = "logout";

        // The shared log history is cleared as soon as the request is built, before any reply
        // arrives.
        LogRecorder.logHistory.clear();
    }

    @Override
    public void handle(JsonMessage params) {
        // The status is set to 6 before disconnect is called.
        ChatClient.mqttTypeStatus = 6;
        LinkedList<HashMap> records = LogRecorder.logHistory;
        LogRecorder recorder = LogRecorder.InstanceHolder.INSTANCE;
        int status = ChatClient.mqttTypeStatus;
        Objects.requireNonNull(recorder);
        Objects.requireNonNull(recorder);
        ChatClient.getInstance().disconnect();
    }
}
