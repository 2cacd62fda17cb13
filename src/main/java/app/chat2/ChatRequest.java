/*
 * Builds chat requests for two server routes and, for one of them, reacts to the server's reply.
 * The single-argument constructor sets mode 1 and sends only a "time" value. The three-argument
 * constructor sets mode 0 and sends the message, image flag, timestamp and ChatClient.lastMessage.
 * While the shared SdkConfig loggedIn flag is false, it also drains LogRecorder's history into a
 * JSON "logs" parameter and then sets the flag. handle acts only in mode 0, updating ChatClient's
 * static switches and ChatHolder's timestamp from the reply.
 */
package app.chat2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.NoSuchElementException;

import app.request.ApiRequest;
import app.chat.util.ChatConnectionHelper;
import app.chat.util.LogRecorder;
import app.chat.util.MessageUtils;
import app.chat6.SdkConfig;
import app.chat7.ChatClient;
import app.chat7.JsonMessage;
import core.ChatHolder;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatRequest extends ApiRequest {
    /**
     * Chooses the branch in handle; 0 is the message request and 1 the time request, and mode 1
     * replies are ignored.
     */
    public final int mode;

    public ChatRequest(String time) {
        super();
        this.mode = 1;
        HashMap<String, Object> requestParams = new HashMap<>();
        this.params = requestParams;
        requestParams.put("time", time);
        this.route = "alice.chat.read";
    }

    public ChatRequest(String str, String imgFlag, long timeStamp) {
        super();
        this.mode = 0;
        HashMap<String, Object> requestParams = new HashMap<>();
        this.params = requestParams;
        requestParams.put("msg", str);
        this.params.put("imgFlag", imgFlag);
        this.params.put("timeStamp", timeStamp);
        // The value is read once, when the request is built.
        this.params.put("chatTags", ChatClient.lastMessage);
        this.route = "chat.private";
        LinkedList<HashMap<String, String>> logHistory = (LinkedList) LogRecorder.logHistory;
        SdkConfig sdkConfig = SdkConfig.SingletonHolder.INSTANCE;
        // Logs go out at most once per cycle of the loggedIn flag; FeedbackRequest's evaluate
        // reply clears it, so the next message carries logs again.
        if (!sdkConfig.loggedIn) {
            ArrayList<HashMap<String, String>> logs = null;
            if (logHistory.size() != 0) {
                logs = new ArrayList<>();
                // The size is taken first because removeFirst shrinks the list; if the list
                // empties early, the exception is swallowed so the request is still built.
                int size = logHistory.size();
                for (int i = 0; i < size; i++) {
                    try {
                        logs.add(logHistory.removeFirst());
                    } catch (NoSuchElementException unused) {
                    }
                }
                // Drops anything left after the drain, so no entry is sent twice.
                logHistory.clear();
            }
            if (logs != null && logs.size() > 0) {
                Map<String, Object> map = this.params;
                if (logs.size() == 0) {
                    str = "";
                } else {
                    // Each log map becomes one JSON object, so two recorded entries give a
                    // two-element array string.
                    JSONArray logsJson = new JSONArray();
                    Iterator<HashMap<String, String>> it = logs.iterator();
                    while (it.hasNext()) {
                        logsJson.put(new JSONObject(it.next()));
                    }
                    str = logsJson.toString();
                }
                // The local str is reused here, but "msg" was stored earlier, so the message
                // parameter is unchanged.
                map.put("logs", str);
            }
            // Set even when no logs were found, so an empty history still ends the cycle.
            sdkConfig.loggedIn = true;
        }
    }

    @Override
    public void handle(JsonMessage jsonMessage) {
        switch (this.mode) {
            case 0:
                if (jsonMessage != null) {
                    String rawJson = jsonMessage.rawJson;
                    if (!MessageUtils.isBlank(rawJson)) {
                        try {
                            JSONObject reply = new JSONObject(rawJson);
                            boolean flag = reply.optBoolean("flag");
                            String state = reply.optString("state");
                            // A true "flag" in the reply is what normally runs the steps below.
                            if (flag || !MessageUtils.isBlank(state) && state.equals("")) {
                                // An errorCount of 1 enables reconnect and 2 enables polling;
                                // other counts change neither switch.
                                if (ChatClient.errorCount == 1) {
                                    ChatClient.reconnectEnabled = true;
                                }
                                if (ChatClient.errorCount == 2) {
                                    ChatClient.pollEnabled = true;
                                }
                                if (jsonMessage.hasKey("timeStamp")) {
                                    ChatHolder.updateTimeStamp(jsonMessage.getString("timeStamp"));
                                }
                            }
                            // Runs for every reply that parses, whether or not the flag was set.
                            ChatConnectionHelper.handleUploadLogReply(jsonMessage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
