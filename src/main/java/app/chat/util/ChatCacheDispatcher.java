package app.chat.util;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.chat2.ChatMessageRequest;
import app.faq2.TaskRunner;
import event.EventMessage;

/**
 * State of the chat's media uploads, keyed by the local "file://" path: bytes sent, total bytes and
 * the URL the server gave; and the sending of an uploaded file's URL as a chat message.
 */
public class ChatCacheDispatcher {
    /** Bytes sent so far. */
    public static final Map<String, Integer> intValues = new ConcurrentHashMap<>();
    /** Total bytes of the file. */
    public static final Map<String, Integer> intValuesAlt = new ConcurrentHashMap<>();
    /** The uploaded file's URL. */
    public static final Map<String, String> stringValues = new ConcurrentHashMap<>();
    /** Extra progress, 0 to 1, of a step after the bytes are sent. */
    public static final Map<String, Double> timeMap = new ConcurrentHashMap<>();
    public static final Map<String, Integer> byteCountMap = intValues;
    public static final Map<String, Integer> byteSizeMap = intValuesAlt;
    public static final Map<String, String> stringMap = stringValues;

    /** The uploaded URL of a local file, or null when it is not uploaded. */
    public static String getStringValue(String key) {
        return key == null ? null : stringValues.get(key);
    }

    /** Sends url as a chat message (type "1" image, "2" video): to the agent (chat.private) while one is connected,
     *  else to the bot; false when there is no URL. */
    public static boolean dispatchMessage(String url, String type, String timestamp) {
        if (TextUtils.isEmpty(url)) return false;
        boolean agent = (core.ChatHolder.chatActivity != null && core.ChatHolder.chatActivity.isConnectedToAgent)
                || (core.ChatHolder.chatFragment != null && core.ChatHolder.chatFragment.isConnectedToAgent);
        app.request.ApiRequest request = agent && timestamp != null && timestamp.matches("\\d+")
                ? new app.chat2.ChatRequest(url, type, Long.parseLong(timestamp))
                : new ChatMessageRequest(url, type, false);
        TaskRunner.post(new EventMessage(request), "\u7a97\u53e3\u4e00");
        return true;
    }

    /** The path of a "file://" uri when that file is on the device, else "". */
    public static String getLocalPath(String uri) {
        if (uri == null || !uri.startsWith("file://")) return "";
        String path = uri.substring("file://".length());
        return new java.io.File(path).exists() ? path : "";
    }
}
