/*
 * Runs one of three background jobs, chosen by the constructor used. The map constructor gives
 * type 6: it posts signed form parameters to the address in the map's url2Content entry, copies
 * any returned title and description into the map's msg entry, then hands the map to the chat
 * activity and fragment. The file constructor gives type 7: it uploads a file as multipart form
 * data and keeps progress and the resulting url in ChatCacheDispatcher's static maps. The FAQ
 * constructor gives type 8: it posts feedback as JSON and passes the reply's flag to
 * HelpDialogManager. The four Object fields mean different things per type, so each job casts them
 * back to what its constructor stored.
 */
package app.feedback;

import android.app.Activity;
import android.app.Dialog;
import android.os.Message;
import android.text.TextUtils;

import core.ChatHolder;

import app.chat.util.ChatCacheDispatcher;
import app.chat.util.ChatConnectionHelper;
import app.chat.util.ChatPrefs;
import app.chat.util.HttpRequester;
import app.chat.util.LogRecorder;
import app.chat.util.MessageUtils;

import app.chat7.ChatClient;

import com.ljoy.chatbot.ChatMainActivity;
import com.ljoy.chatbot.core.sfsapi.SendRequestNewTask;

import app.identity.Identity;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;


import app.model2.ChatMessage;
import app.model2.WelcomeConfig;

import org.json.JSONException;
import org.json.JSONObject;


import app.chat6.HelpDialogManager;
import app.chat6.SdkConfig;


import garrimex.ui.ChatFragment;



/**
 * Runnable that performs one of several background jobs, selected by {@link #taskType}.
 */
public class BackgroundTask implements Runnable {
    /**
     * Fixed by the constructor as 6, 7 or 8; run() sends every value other than 6 and 7 down the
     * FAQ feedback path.
     */
    public final int taskType;
    /**
     * Holds the url2Id string for type 6 (sent as faqId), the Activity for type 7, and the
     * feedback text for type 8.
     */
    public Object payload;
    /**
     * Holds the message map for type 6 (mutated and delivered), the File for type 7, and the FAQ
     * id string for type 8, which submitFaqFeedback parses with Integer.valueOf.
     */
    public Object target;
    /**
     * Holds url2Type for type 6 (sent as the type parameter) and the upload type for type 7; the
     * type 8 constructor leaves it null, and that null is what submitFaqFeedback sends as
     * PlayerQuestion.
     */
    public Object extra;
    /**
     * Holds url2Content for type 6, which becomes the request address; the timestamp for type 7;
     * and the ChatMessage for type 8.
     */
    public Object holder;

    /**
     * The casts throw ClassCastException if an entry is not a String, while absent entries simply
     * become null; the map itself is kept, not copied, so later edits show up in the caller's map.
     */
    public BackgroundTask(Map message) {
        this.taskType = 6;
        this.target = message;
        this.payload = ((String) message.get("url2Id"));
        this.extra = ((String) message.get("url2Type"));
        this.holder = ((String) message.get("url2Content"));
    }

    /**
     * A type of "2" picks the video upload, any other value the image upload. The timestamp may be
     * null; it is still passed unchanged to ChatHolder.onUploadFailed and dispatchMessage.
     */
    public BackgroundTask(Activity activity, File file, String type, String timestamp) {
        this.taskType = 7;
        this.payload = activity;
        this.target = file;
        this.extra = type;
        this.holder = timestamp;
    }

    /**
     * Only target, payload and holder are set here; holder must be a ChatMessage because
     * submitFaqFeedback reads its ticketId, question and timeStamp.
     */
    public BackgroundTask(String faqId, String message, ChatMessage chatMessage) {
        this.taskType = 8;
        this.target = faqId;
        this.payload = message;
        this.holder = chatMessage;
    }

    @Override
    public void run() {
        switch (this.taskType) {
            case 6: {
                try {
                    // For type 6 the url2Content entry serves as the request address, and the
                    // signed parameters come from buildSignedParams.
                    HttpRequester requester = new HttpRequester((String) this.holder);
                    requester.postForm(this.buildSignedParams());
                    String response = requester.readResponse();
                    if (!TextUtils.isEmpty(response)) {
                        LinkedList<HashMap> pendingEntries = LogRecorder.logHistory;
                        // Throws NullPointerException when LogRecorder has no instance; the catch
                        // below absorbs it, so the msg entry is left unchanged.
                        Objects.requireNonNull(LogRecorder.InstanceHolder.INSTANCE);
                        JSONObject object = new JSONObject(response);
                        // getString throws JSONException when either key is missing, which skips
                        // the update, yet the finally block still delivers the map.
                        String title = object.getString("title");
                        String description = object.getString("description");
                        // Both parts must be non-empty before msg is replaced; a title "Reset" and
                        // description "Open settings" give msg "Reset\nOpen settings".
                        if (title != null && !title.equals("") && description != null && !description.equals("")) {
                            ((Map) this.target).put("msg", title + "\n" + description);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The message is always handed on, with or without the fetched text
                    ChatMainActivity activity = ChatHolder.chatActivity;
                    // Either receiver may be absent; when both exist, both get the same map
                    // object.
                    if (activity != null) {
                        activity.l((Map) this.target, null);
                    }
                    ChatFragment fragment = ChatHolder.chatFragment;
                    if (fragment != null) {
                        fragment.addBotReplies((Map) this.target, null);
                    }
                }
                return;
            }
            case 7:
                this.uploadFile();
                return;
            // Covers type 8 and any other type value.
            default:
                try {
                    // submitFaqFeedback returns "" on any failure, so an empty reply is turned
                    // into a false flag and HelpDialogManager is still told the outcome.
                    String response = this.submitFaqFeedback();
                    if (!TextUtils.isEmpty(response)) {
                        this.handleFlagResponse(response);
                    } else {
                        this.handleFlagResponse("{\"flag\":false}");
                    }
                } catch (Exception e) {
                    // Reached when the reply is not JSON; handleFlagResponse throws before
                    // sending, so no message reaches the handler in that case.
                    e.printStackTrace();
                }
                return;
        }
    }

    /**
     * Uploads the file as multipart form data, type "2" as a video, else as an image,
     * tracking the upload progress and the resulting url per file.
     */
    private void uploadFile() {
        Activity activity = (Activity) this.payload;
        File file = (File) this.target;
        String type = (String) this.extra;
        String timestamp = (String) this.holder;
        Map<String, Integer> progressValues = ChatCacheDispatcher.intValues;
        // This key ties together three shared maps: stringValues holds the uploaded url,
        // intValuesAlt the total size and intValues the bytes sent so far.
        String key = "file://" + file.getAbsolutePath();
        // A file already uploaded is only re-sent when no url is cached or dispatchMessage reports
        // false for the cached url; otherwise nothing else happens.
        if (!ChatCacheDispatcher.stringValues.containsKey(key)
                || !ChatCacheDispatcher.dispatchMessage(ChatCacheDispatcher.stringValues.get(key), type, timestamp)) {
            // Total size and a zero progress are stored before the network check, so progress
            // readers see a valid pair even when the upload fails at once.
            int length = (int) file.length();
            ChatCacheDispatcher.intValuesAlt.put(key, length);
            ChatCacheDispatcher.intValues.put(key, 0);
            if (ChatConnectionHelper.isNetworkAvailable(activity)) {
                if ("2".equals(type)) {
                    String boundary = UUID.randomUUID().toString();
                    // Video address resolution: a stored init address is rewritten to the upload
                    // path, otherwise the SdkConfig tag host or ChatClient.supportUrl is used.
                    String initUrl = ChatPrefs.getStringPref("set_init_req_url");
                    String errorMessage = null;
                    String uploadUrl;
                    String initPath;
                    if (MessageUtils.isBlank(initUrl)) {
                        String host = SdkConfig.SingletonHolder.INSTANCE.tag;
                        // The tag host is used only when non-blank and SendRequestNewTask.b
                        // accepts it; otherwise uploadUrl stays null and the fallback below
                        // applies.
                        if (!MessageUtils.isBlank(host) && SendRequestNewTask.b(host)) {
                            uploadUrl = String.format("%s%s/elva/api/uploadapi/video", ChatClient.supportScheme, host);
                        } else {
                            uploadUrl = null;
                        }
                        if (uploadUrl == null) {
                            initUrl = ChatClient.supportUrl + "elva/api/initget";
                            initPath = "elva/api/initget";
                            uploadUrl = initUrl.replace(initPath, "elva/api/uploadapi/video");
                        }
                    } else {
                        // A stored address containing "initget" past its first character is
                        // treated as the initget form, any other as the init form. If it holds
                        // neither path, replace leaves it unchanged and the post goes to that
                        // address.
                        if (initUrl.indexOf("initget") <= 0) {
                            initPath = "elva/api/init";
                        } else {
                            initPath = "elva/api/initget";
                        }
                        uploadUrl = initUrl.replace(initPath, "elva/api/uploadapi/video");
                    }
                    HttpURLConnection connection = null;
                    InputStream input = null;
                    try {
                        // The size stored just above under the same key; it is both the progress
                        // total and the value written on success.
                        Integer size = ChatCacheDispatcher.intValuesAlt.get(key);
                        connection = (HttpURLConnection) new URL(uploadUrl).openConnection();
                        // Both timeouts are in milliseconds.
                        connection.setReadTimeout(100000000);
                        connection.setConnectTimeout(100000000);
                        connection.setDoInput(true);
                        connection.setDoOutput(true);
                        connection.setUseCaches(false);
                        connection.setRequestMethod("POST");
                        connection.setRequestProperty("Charset", "utf-8");
                        connection.setRequestProperty("connection", "keep-alive");
                        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                        OutputStream outputStream = connection.getOutputStream();
                        // writeBytes keeps only the low byte of each char, so form field values go
                        // out one byte per character.
                        DataOutputStream stream = new DataOutputStream(outputStream);
                        // Every field is also collected as name_value for the "siga" signature
                        String signSource = "";
                        // Order matters: indexes 0 to 3 append name_value pairs to signSource, and
                        // index 4 sends their MD5 as siga. With appId "12", random "7375",
                        // timespan "1000" and userId "u1", the hashed text is
                        // "appId_12random_7375timespan_1000userId_u1".
                        for (int index = 0; index < 5; index++) {
                            StringBuffer part = new StringBuffer().append("--").append(boundary).append("\r\n");
                            boolean skip;
                            String name;
                            String value;
                            if (index == 0) {
                                value = SdkConfig.SingletonHolder.INSTANCE.requestCache.getAppId();
                                signSource = signSource + "appId" + "_" + value;
                                name = "appId";
                                skip = false;
                            } else if (index == 1) {
                                // Digits of a random double with the dot removed and zeros turned
                                // to 7; 0.305 becomes "0305", then "7375".
                                value = String.valueOf(Math.random()).replace(".", "").replace("0", "7");
                                signSource = signSource + "random" + "_" + value;
                                name = "random";
                                skip = false;
                            } else if (index == 2) {
                                name = "timespan";
                                // A null timestamp is replaced by the current time in milliseconds
                                // for this field only; callbacks still receive null.
                                if (timestamp == null) {
                                    value = Long.toString(System.currentTimeMillis());
                                } else {
                                    value = timestamp;
                                }
                                signSource = signSource + "timespan" + "_" + value;
                                skip = false;
                            } else if (index == 3) {
                                name = "userId";
                                SdkConfig config = SdkConfig.SingletonHolder.INSTANCE;
                                WelcomeConfig profile = config.eventQueue;
                                // With no eventQueue profile, the device id stands in as the user
                                // id, and that value is the one signed.
                                if (profile != null) {
                                    value = profile.welcomeText;
                                } else {
                                    value = config.valueMap.deviceId;
                                }
                                signSource = signSource + "userId" + "_" + value;
                                skip = false;
                            } else if (index == 4) {
                                name = "siga";
                                value = MessageUtils.md5Hex(signSource);
                                skip = false;
                            } else {
                                skip = true;
                                name = "";
                                value = "";
                            }
                            // Each part is a boundary line, a Content-Disposition header, a blank
                            // line, then the value followed by CRLF.
                            if (!skip) {
                                stream.writeBytes(part.append("Content-Disposition: form-data; name=\"" + name
                                        + "\"\r\n").append("\r\n").append(value + "\r\n").toString());
                            }
                        }
                        // The file part's header ends with a blank line, so the raw file bytes
                        // written next form its body.
                        stream.write(new StringBuffer().append("--").append(boundary).append("\r\n")
                                .append("Content-Disposition: form-data; name=\"file\";").append("filename=\"")
                                .append(file.getName()).append("\"").append("\r\n")
                                .append("Content-Type: application/octet-stream; charset=").append("utf-8")
                                .append("\r\n").append("\r\n").toString().getBytes());
                        input = new FileInputStream(file);
                        byte[] chunk = new byte[1024];
                        // Progress stops short of the full size until the server has answered
                        int progressLimit = (int) (size.intValue() * 0.95F);
                        int sent = 0;
                        while (true) {
                            int read = input.read(chunk);
                            if (read == -1) {
                                break;
                            }
                            stream.write(chunk, 0, read);
                            sent += read;
                            if (sent < progressLimit) {
                                ChatCacheDispatcher.intValues.put(key, sent);
                            }
                        }
                        input.close();
                        // The CRLF ends the file body, and the boundary with a trailing "--"
                        // closes the multipart body.
                        stream.write("\r\n".getBytes());
                        stream.write(("--" + boundary + "--\r\n").getBytes());
                        stream.flush();
                        // Blocks until the server answers the complete request.
                        int responseCode = connection.getResponseCode();
                        StringBuffer responseBuffer = new StringBuffer();
                        // HttpURLConnection's getInputStream throws for error statuses, so those
                        // replies end in the outer catch rather than the responseCode check below.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(),
                                "utf-8"));
                        // readLine drops line breaks, so a multi-line reply is joined into one
                        // string before parsing.
                        while (true) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            responseBuffer.append(line);
                        }
                        reader.close();
                        String response = responseBuffer.toString();
                        if (responseCode != 200) {
                            ChatHolder.onUploadFailed(timestamp);
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            String url;
                            // The url comes from "url" first, then "data", else stays null.
                            if (object.has("url")) {
                                url = object.getString("url");
                            } else if (!object.has("data")) {
                                url = null;
                            } else {
                                url = object.getString("data");
                            }
                            // Error text is set only when no usable url came back and a msg
                            // exists; when msg equals the fixed literal, the whole reply is used
                            // as the error text instead.
                            if ((TextUtils.isEmpty(url) || "null".equals(url)) && object.has("msg")) {
                                String msg = object.getString("msg");
                                errorMessage = "\u4e0a\u4f20\u6210\u529f".equals(msg) ? response : msg;
                            }
                            // Progress jumps to the full size whenever there is no error text,
                            // even if no url follows; only a non-empty url is cached and
                            // dispatched as type "2", and every other outcome reports failure.
                            if (TextUtils.isEmpty(errorMessage)) {
                                ChatCacheDispatcher.intValues.put(key, size);
                                if (url != null && !TextUtils.isEmpty(url)) {
                                    ChatCacheDispatcher.stringValues.put(key, url);
                                    LinkedList<HashMap> pendingEntries = LogRecorder.logHistory;
                                    ChatCacheDispatcher.dispatchMessage(url, "2", timestamp);
                                    return;
                                }
                            } else {
                                System.out.println(object.toString());
                            }
                            ChatHolder.onUploadFailed(timestamp);
                            return;
                        } catch (JSONException e) {
                            ChatHolder.onUploadFailed(timestamp);
                            e.printStackTrace();
                            return;
                        }
                    } catch (Exception e) {
                        ChatHolder.onUploadFailed(timestamp);
                        e.printStackTrace();
                        closeQuietly(input);
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                } else {
                    // The image path posts to the address held in ChatClient.userId, as it stands.
                    String boundary = UUID.randomUUID().toString();
                    String uploadUrl = ChatClient.userId;
                    HttpURLConnection connection = null;
                    InputStream input = null;
                    try {
                        Integer size = ChatCacheDispatcher.intValuesAlt.get(key);
                        connection = (HttpURLConnection) new URL(uploadUrl).openConnection();
                        connection.setReadTimeout(100000000);
                        connection.setConnectTimeout(100000000);
                        connection.setDoInput(true);
                        connection.setDoOutput(true);
                        connection.setUseCaches(false);
                        connection.setRequestMethod("POST");
                        connection.setRequestProperty("Charset", "utf-8");
                        connection.setRequestProperty("connection", "keep-alive");
                        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                        OutputStream outputStream = connection.getOutputStream();
                        DataOutputStream stream = new DataOutputStream(outputStream);
                        // Ten unsigned fields; serverId and userid are sent only while ChatHolder
                        // has a current user, otherwise those parts are skipped.
                        for (int index = 0; index < 10; index++) {
                            StringBuffer part = new StringBuffer().append("--").append(boundary).append("\r\n");
                            String name;
                            String value;
                            boolean skip;
                            switch (index) {
                                case 0:
                                    value = SdkConfig.SingletonHolder.INSTANCE.requestCache.getAppId();
                                    name = "appId";
                                    skip = false;
                                    break;
                                case 1:
                                    name = "appKey";
                                    value = SdkConfig.SingletonHolder.INSTANCE.requestCache.appKey;
                                    skip = false;
                                    break;
                                case 2:
                                    name = "domain";
                                    value = SdkConfig.SingletonHolder.INSTANCE.requestCache.domain;
                                    skip = false;
                                    break;
                                case 3:
                                    name = "timestamp";
                                    // A null timestamp is replaced by the current time in
                                    // milliseconds for this field only.
                                    if (timestamp == null) {
                                        value = Long.toString(System.currentTimeMillis());
                                        skip = false;
                                        break;
                                    }
                                    value = timestamp;
                                    skip = false;
                                    break;
                                case 4:
                                    name = "deviceid";
                                    value = SdkConfig.SingletonHolder.INSTANCE.valueMap.deviceId;
                                    skip = false;
                                    break;
                                case 5:
                                    name = "sdkVersion";
                                    // The same version literal submitFaqFeedback sends.
                                    value = "1.7.4";
                                    skip = false;
                                    break;
                                case 6:
                                    if (ChatHolder.getCurrentUser() != null) {
                                        value = SdkConfig.SingletonHolder.INSTANCE.eventQueue.title;
                                        name = "serverId";
                                        skip = false;
                                        break;
                                    }
                                    skip = true;
                                    name = "";
                                    value = "";
                                    break;
                                case 7:
                                    if (ChatHolder.getCurrentUser() != null) {
                                        value = SdkConfig.SingletonHolder.INSTANCE.eventQueue.welcomeText;
                                        name = "userid";
                                        skip = false;
                                        break;
                                    }
                                    skip = true;
                                    name = "";
                                    value = "";
                                    break;
                                case 8:
                                    name = "fileType";
                                    // Every file on this path is labelled png.
                                    value = "png";
                                    skip = false;
                                    break;
                                case 9:
                                    name = "fileName";
                                    value = file.getName();
                                    skip = false;
                                    break;
                                default:
                                    skip = false;
                                    name = "";
                                    value = "";
                                    break;
                            }
                            if (!skip) {
                                stream.writeBytes(part.append("Content-Disposition: form-data; name=\"" + name
                                        + "\"\r\n").append("\r\n").append(value + "\r\n").toString());
                            }
                        }
                        stream.write(new StringBuffer().append("--").append(boundary).append("\r\n")
                                .append("Content-Disposition: form-data; name=\"file\";filename=\"" + file.getName()
                                        + "\"\r\n").append("Content-Type: application/octet-stream; charset=utf-8\r\n")
                                .append("\r\n").toString().getBytes());
                        input = new FileInputStream(file);
                        byte[] chunk = new byte[1024];
                        // Progress stops short of the full size until the server has answered
                        int progressLimit = (int) (size.intValue() * 0.95F);
                        int sent = 0;
                        while (true) {
                            int read = input.read(chunk);
                            if (read == -1) {
                                break;
                            }
                            stream.write(chunk, 0, read);
                            sent += read;
                            if (sent < progressLimit) {
                                ChatCacheDispatcher.intValues.put(key, sent);
                            }
                        }
                        input.close();
                        stream.write("\r\n".getBytes());
                        stream.write(("--" + boundary + "--\r\n").getBytes());
                        stream.flush();
                        int responseCode = connection.getResponseCode();
                        StringBuffer responseBuffer = new StringBuffer();
                        // This path decodes the reply as GBK, while the video path uses utf-8.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(),
                                "GBK"));
                        while (true) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            responseBuffer.append(line);
                        }
                        reader.close();
                        String response = responseBuffer.toString();
                        if (responseCode != 200) {
                            ChatHolder.onUploadFailed(timestamp);
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            // A missing "url" key throws JSONException, which the catch below
                            // reports as a failed upload.
                            String url = object.getString("url");
                            // Both null and the literal text "null" count as no url; a real url
                            // sets full progress, is cached and is dispatched as type "1".
                            if (url != null && (!"null".equals(url) && !TextUtils.isEmpty(url))) {
                                ChatCacheDispatcher.intValues.put(key, size);
                                if (!TextUtils.isEmpty(url)) {
                                    ChatCacheDispatcher.stringValues.put(key, url);
                                    LinkedList<HashMap> pendingEntries = LogRecorder.logHistory;
                                    ChatCacheDispatcher.dispatchMessage(url, "1", timestamp);
                                    return;
                                }
                            } else {
                                System.out.println(object.toString());
                            }
                            ChatHolder.onUploadFailed(timestamp);
                            return;
                        } catch (JSONException e) {
                            ChatHolder.onUploadFailed(timestamp);
                            e.printStackTrace();
                            return;
                        }
                    } catch (Exception e) {
                        // Same cleanup as the video path; the stream and connection are released
                        // only on failure.
                        ChatHolder.onUploadFailed(timestamp);
                        e.printStackTrace();
                        closeQuietly(input);
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
            } else {
                // With no network the upload is reported as failed without any request being made.
                ChatHolder.onUploadFailed(timestamp);
            }
        }
    }

    /**
     * Null streams are ignored and any exception from close is swallowed, so cleanup inside a
     * catch cannot throw.
     */
    private static void closeQuietly(InputStream input) {
        if (input != null) {
            try {
                input.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The host is ChatClient.sessionId when non-blank, else supportHost. The user id falls back to
     * the device id and the player name to "anonymous". PlayerId joins appId and user id with a
     * bar, such as "12|u1". A non-numeric FAQ id makes Integer.valueOf throw; that exception, like
     * any other, is caught and turns into "".
     */
    public String submitFaqFeedback() {
        String host = ChatClient.sessionId;
        StringBuilder url = new StringBuilder().append(ChatClient.supportScheme)
                .append(MessageUtils.isBlank(host) ? ChatClient.supportHost : host).append("/elva/api/faqfeedback/like");
        SdkConfig config = SdkConfig.SingletonHolder.INSTANCE;
        Identity identity = config.requestCache;
        String userId = config.eventQueue != null ? config.eventQueue.welcomeText : null;
        if (MessageUtils.isBlank(userId)) {
            userId = config.valueMap.deviceId;
        }
        String playerName = config.eventQueue != null ? config.eventQueue.id : null;
        String name = MessageUtils.isBlank(playerName) ? "anonymous" : playerName;
        try {
            JSONObject object = new JSONObject();
            object.put("FaqId", Integer.valueOf((String) this.target));
            object.put("Language", app.faq2.FaqStore.getDefaultInstance().getLanguage());
            object.put("AppId", identity.getAppId());
            object.put("Platform", Integer.valueOf(2));
            object.put("Message", (String) this.payload);
            object.put("SdkVersion", "1.7.4");
            object.put("sdkVersionDetail", "1.7.4.5");
            object.put("PlayerId", String.format("%s|%s", identity.getAppId(), userId));
            object.put("PlayerName", name);
            object.put("PlayerQuestion", (String) this.extra);
            object.put("TicketId", ((ChatMessage) this.holder).ticketId);
            object.put("PitchonQuestion", ((ChatMessage) this.holder).question);
            object.put("Type", "1");
            object.put("CreateTime", ((ChatMessage) this.holder).timeStamp);
            HttpRequester requester = new HttpRequester(url.toString());
            requester.postJson(object);
            return requester.readResponse();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads eventQueue without a null check, so a missing profile throws NullPointerException,
     * which run() catches for type 6. The same now goes into the hash and the timestamp parameter.
     * With now 1000, uid "u1", serverId "s1" and appId "a1", the hashed text is "1000u1", then the
     * fixed literal, then "s1a1".
     */
    public Map<String, String> buildSignedParams() {
        HashMap params = new HashMap();
        SdkConfig config = SdkConfig.SingletonHolder.INSTANCE;
        String userId = config.eventQueue.welcomeText;
        String serverId = config.eventQueue.title;
        String appId = config.requestCache.getAppId();
        Long now = System.currentTimeMillis();
        params.put("uid", userId);
        params.put("faqId", (String) this.payload);
        params.put("sig", MessageUtils.md5Hex(now + userId + "YOUR_SIGN_SECRET" + serverId + appId));
        params.put("serverId", serverId);
        params.put("appId", appId);
        params.put("timestamp", Long.toString(now));
        params.put("preview", "1");
        params.put("type", (String) this.extra);
        return params;
    }

    /**
     * Throws JSONException on a non-JSON reply before logging. optBoolean gives false when flag is
     * missing or not a boolean. The handler always gets a what=4 message carrying the flag. A true
     * flag also dismisses the manager's dialog if it is showing. The requireNonNull throws if
     * HelpDialogManager has no instance.
     */
    public void handleFlagResponse(String response) throws JSONException {
        JSONObject object = new JSONObject(response);
        LogRecorder.logError("ELVA", response);
        boolean flag = object.optBoolean("flag");
        Objects.requireNonNull(HelpDialogManager.getInstance());
        Message message = Message.obtain();
        message.what = 4;
        message.obj = flag;
        HelpDialogManager.handler.sendMessage(message);
        if (flag) {
            HelpDialogManager manager = HelpDialogManager.getInstance();
            Dialog dialog = manager.dialog;
            if (dialog != null && dialog.isShowing()) {
                manager.dialog.dismiss();
            }
        }
    }
}
