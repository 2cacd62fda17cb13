/*
 * Keeps one process-wide MQTT chat connection and routes incoming pushes to whichever chat screens
 * are open: the activity, the fragment, or both. connect builds the topic info and a callback
 * connection, installs MessageListener and subscribes. The listener acks each publish, parses it
 * into a command map and hands it to dispatchMessage. dispatchMessage updates message lists, the
 * stored chat timestamp and SdkConfig flags, or runs a handler registered in callbacksByCmd.
 * publish sends an ApiRequest's params as JSON under the base topic plus the request route, and
 * disconnect tears the connection down. Connection state lives in the singleton's fields; the
 * command handlers, status code and support URLs are static.
 */
package app.chat7;

import android.app.Activity;

import com.ljoy.chatbot.ChatMainActivity;

import garrimex.ui.ChatFragment;
import garrimex.ui.HideHintViewTask;
import garrimex.ui.HideListTask;
import garrimex.ui.ShowHintViewTask;

import app.chat.callbacks.AddMessageRunnable;
import app.chat.callbacks.HidePanelRunnable;
import app.chat.callbacks.HideViewRunnable;
import app.chat.callbacks.MessageSendRunnable;
import app.chat.callbacks.NicknameSendRunnable;
import app.chat.callbacks.ShowPanelRunnable;

import app.chat.util.BitmapUtil;
import app.chat.util.ChatConnectionHelper;
import app.chat.util.LogRecorder;
import app.chat.util.MessageUtils;
import app.chat.util.NetworkProbe;

import app.chat2.ChatHistory;
import app.chat2.LoginRequest;
import app.chat2.LogoutRequest;

import app.chat6.SdkConfig;

import app.faq2.FaqStore;

import app.model2.ChatMessage;
import app.model2.WelcomeConfig;

import app.request.ApiRequest;

import app.chatroom.LogBuilder;

import core.ChatHolder;

import app.text.UrlBuilder;

import app.res5.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.fusesource.hawtbuf.Buffer;
import org.fusesource.hawtbuf.UTF8Buffer;
import org.fusesource.mqtt.client.Callback;
import org.fusesource.mqtt.client.CallbackConnection;
import org.fusesource.mqtt.client.Listener;
import org.fusesource.mqtt.client.MQTT;
import org.fusesource.mqtt.client.QoS;
import org.fusesource.mqtt.client.Topic;
import org.json.JSONObject;

public class ChatClient {
    /**
     * Handlers keyed by command name, looked up when a push with that cmd arrives. The login
     * handler and handlers for commands without their own case run once and are then removed. The
     * chat.private handler stays registered and runs for every such push.
     */
    public static Map<String, ApiRequest> callbacksByCmd = new HashMap();
    public static ArrayList<String> pushCmds = new ArrayList();
    public static ArrayList<String> chatCmds = new ArrayList();
    public static ArrayList<String> cmdList = new ArrayList();
    /** The MQTT broker: system properties app.mqtt_host / app.mqtt_port (default localhost:1883); init may name another. */
    public static int brokerPort = Integer.getInteger("app.mqtt_port", 1883);
    public static String brokerHost = System.getProperty("app.mqtt_host", "localhost");
    /** The support backend's base URL: system property app.support_url, else the app's backend (UserSession.BASE_URL). */
    public static final String supportUrl = supportUrlSetting();
    /** The scheme ("http://") and the host[:port] of supportUrl, which the support requests are built from. */
    public static final String supportScheme = supportUrl.substring(0, supportUrl.indexOf("://") + 3);
    public static final String supportHost = supportUrl.substring(supportScheme.length()).replaceAll("/+$", "");
    /**
     * supportUrlSetting always ends the base with a slash, so the path is appended without adding
     * a separator.
     */
    public static String faqUrl = supportUrl + "elva/mFAQ/show";
    public static String userId = "";
    public static String sessionId = "";
    public static String appKey = "";
    public static String serverTag = "";
    public static String region = "";
    public static String language = "";
    public static boolean pollEnabled = false;
    public static boolean reconnectEnabled = false;
    /**
     * Status code as set in this class: 1 when the listener reports a connection, 0 on disconnect,
     * and 5 once a login reply has been handled.
     */
    public static int mqttTypeStatus = 0;
    public static String lastMessage = "";
    public static String lastTopic = "";
    public static int errorCount = 0;
    /**
     * Set by connect as soon as a reconnect attempt is issued, before the connection callback
     * reports success.
     */
    public static boolean connectedOnce = false;
    public static boolean stopRequested = false;
    public static boolean dispatching = false;
    /**
     * Null until connect creates it and again after disconnect; publish returns early while it is
     * null.
     */
    public CallbackConnection connection;
    /**
     * Set true only by MessageListener.onConnected and cleared on disconnect. While it is false,
     * publish drops every request except LoginRequest.
     */
    public boolean connected;
    /**
     * connect builds this before it creates the connection, so a non-null connection means it is
     * set; publish builds its topic from it.
     */
    public MqttTopic clientInfo;
    /**
     * Counts successful connections over the singleton's life and is never reset in this class;
     * onDisconnected tears the connection down once it passes 5.
     */
    public int reconnectCount;
    public boolean isRunning;
    /**
     * Passed to ChatConnectionHelper.sendCachedMessages on each connect; this class never changes
     * it.
     */
    public boolean needsRefresh;

    /**
     * Private so that InstanceHolder.INSTANCE is the only instance.
     */
    private ChatClient() {
    }

    private static String supportUrlSetting() {
        String url = System.getProperty("app.support_url");
        if (url == null || url.trim().isEmpty()) {
            url = UserSession.BASE_URL;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * InstanceHolder is initialised on first use, so the instance is created lazily and exactly
     * once under the JVM's class-initialisation lock.
     */
    public static synchronized ChatClient getInstance() {
        return ChatClient.InstanceHolder.INSTANCE;
    }

    /**
     * Expects data to carry a 'cmd' String and a 'params' JsonMessage. params may be null, and the
     * login, chat.private and other registered handlers receive it as is. Runs on the MQTT
     * listener's thread, so activity updates are posted with runOnUiThread, while most fragment
     * methods are called directly on this thread.
     */
    public static void dispatchMessage(ChatClient client, Map<String, Object> data) {
        ChatMainActivity activity = ChatHolder.chatActivity;
        ChatFragment fragment = ChatHolder.chatFragment;
        // With no chat screen open, pushes are dropped; only the completion command or logout
        // closes the connection.
        if (activity == null && fragment == null) {
            String cmdName = (String) data.get("cmd");
            if (cmdName == null) {
                return;
            }

            if (cmdName.equals("alice.message.complete") || cmdName.equals("logout")) {
                client.disconnect();
            }
            return;
        }
        JsonMessage json = (JsonMessage) data.get("params");
        String cmdName = (String) data.get("cmd");
        if (MessageUtils.isBlank(cmdName)) {
            return;
        }

        // Java matches cases regardless of their order, so default still applies only to commands
        // with no case of their own. pushOverflagChat, written after default, needs no break
        // because it is the last case.
        switch (cmdName) {
            case "login":
                ChatMainActivity currentActivity = ChatHolder.chatActivity;
                ChatFragment currentFragment = ChatHolder.chatFragment;
                // Both screens may be open at once, and each one is updated separately.
                if (currentActivity != null) {
                    currentActivity.runOnUiThread(new HidePanelRunnable(currentActivity));
                    NetworkProbe.checkNetworkTags(currentActivity);
                }
                if (currentFragment != null && currentFragment.getActivity() != null) {
                    currentFragment.getActivity().runOnUiThread(new HideHintViewTask(currentFragment));
                    NetworkProbe.checkNetworkTags(currentFragment.getActivity());
                }
                // The login handler is one-shot: the status becomes 5, the handler runs with the
                // params, and its entry is removed, so a repeated login push only updates the UI.
                ApiRequest request = callbacksByCmd.get(cmdName);
                if (request != null) {
                    mqttTypeStatus = 5;
                    LinkedList<HashMap> log = LogRecorder.logHistory;
                    Objects.requireNonNull(LogRecorder.InstanceHolder.INSTANCE);
                    request.handle(json);
                    callbacksByCmd.remove(cmdName);
                    break;
                }
                break;
            case "chat.private":
                // Unlike login, this handler is not removed, so it receives every private chat
                // push.
                ApiRequest apiRequest = callbacksByCmd.get(cmdName);
                if (apiRequest != null) {
                    apiRequest.handle(json);
                }
                break;
            case "pushWithdraw":
                String withdrawKey;
                // From each open screen's list, removes at most the first message whose msgId
                // equals the withdrawn key.
                if (json != null && json.hasKey("withdrawkey")) {
                    if (activity != null) {
                        withdrawKey = json.getString("withdrawkey");
                        if (activity.h != null && activity.h.size() > 0 && !MessageUtils.isBlank(withdrawKey)) {
                            int i = 0;

                            for (int size = activity.h.size(); i < size; ++i) {
                                ChatMessage message = activity.h.get(i);
                                if (message != null) {
                                    String id = message.msgId;
                                    if (!MessageUtils.isBlank(id) && id.equals(withdrawKey)) {
                                        // The removal happens just before break, so the cached
                                        // loop size never indexes past the shortened list.
                                        activity.h.remove(i);
                                        activity.h();
                                        // Compares the stored chat timestamp with the msgId of the
                                        // new last message, parsed as a number. For example, stamp
                                        // 500 with last msgId '400' hides the view, '600' does
                                        // not, and an empty list gives 0, so any non-negative
                                        // stamp hides it. A non-numeric msgId throws
                                        // NumberFormatException, which onPublish catches.
                                        long stamp = FaqStore.getDefaultInstance().getChatTimeStamp();
                                        ArrayList<ChatMessage> list = activity.h;
                                        long time;
                                        if (list != null && list.size() > 0) {
                                            list = activity.h;
                                            time = Long.parseLong(list.get(list.size() - 1).msgId);
                                        } else {
                                            time = 0L;
                                        }

                                        if (stamp >= time) {
                                            activity.runOnUiThread(new HideViewRunnable(activity));
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    if (fragment != null) {
                        // The fragment path repeats the same search, removal and timestamp check
                        // on its own list. It hides the list only when it still has an activity to
                        // post to.
                        withdrawKey = json.getString("withdrawkey");
                        if (fragment.chatMessages != null && fragment.chatMessages.size() > 0 && !MessageUtils.isBlank(withdrawKey)) {
                            int i = 0;

                            for (int size = fragment.chatMessages.size(); i < size; ++i) {
                                ChatMessage message = fragment.chatMessages.get(i);
                                if (message != null) {
                                    String id = message.msgId;
                                    if (!MessageUtils.isBlank(id) && id.equals(withdrawKey)) {
                                        fragment.chatMessages.remove(i);
                                        fragment.refreshMessageList();
                                        long stamp = FaqStore.getDefaultInstance().getChatTimeStamp();
                                        ArrayList<ChatMessage> list = fragment.chatMessages;
                                        long time;
                                        if (list != null && list.size() > 0) {
                                            list = fragment.chatMessages;
                                            time = Long.parseLong(list.get(list.size() - 1).msgId);
                                        } else {
                                            time = 0L;
                                        }

                                        if (stamp >= time && fragment.getActivity() != null) {
                                            fragment.getActivity().runOnUiThread(new HideListTask(fragment));
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case "pushChat":
                // A push without a msg is dropped for both screens.
                if (json == null || !json.hasKey("msg")) {
                    break;
                }

                if (activity != null) {
                    HashMap<String, String> msgMap = new HashMap<>();
                    msgMap.put("msg", json.getString("msg"));
                    // imgFlag '1' marks a message that BitmapUtil finds to have both an image
                    // extension and an http URL.
                    if (BitmapUtil.hasImageExtension(msgMap.get("msg")) && BitmapUtil.isHttpUrl(msgMap.get("msg"))) {
                        msgMap.put("imgFlag", "1");
                    }

                    if (json.hasKey("nickname")) {
                        msgMap.put("nickname", json.getString("nickname"));
                    }

                    // The push time becomes the message's timeStamp as a decimal string. A time
                    // that is present but not a number is left out, because getLong then returns
                    // null.
                    if (json.hasKey("time")) {
                        Long time = json.getLong("time");
                        if (time != null) {
                            msgMap.put("timeStamp", String.valueOf(time));
                        }
                    }

                    // Same branching as the fragment path below, using the activity's own flag and
                    // method.
                    if (activity.I) {
                        if (json.hasKey("time")) {
                            Long time = json.getLong("time");
                            if (time != null) {
                                FaqStore.getDefaultInstance().saveChatTimeStamp(time.toString());
                            }
                        }
                    } else {
                        SdkConfig.InstanceHolder.INSTANCE.addProgress(1);
                        activity.j(3);
                    }

                    // The activity adds the message through a posted runnable, while the fragment
                    // path calls addNicknameMessage directly.
                    activity.runOnUiThread(new NicknameSendRunnable(activity, msgMap));
                }

                if (fragment != null) {
                    HashMap<String, String> msgMap = new HashMap<>();
                    msgMap.put("msg", json.getString("msg"));
                    if (BitmapUtil.hasImageExtension(msgMap.get("msg")) && BitmapUtil.isHttpUrl(msgMap.get("msg"))) {
                        msgMap.put("imgFlag", "1");
                    }

                    if (json.hasKey("nickname")) {
                        msgMap.put("nickname", json.getString("nickname"));
                    }

                    if (json.hasKey("time")) {
                        Long time = json.getLong("time");
                        if (time != null) {
                            msgMap.put("timeStamp", String.valueOf(time));
                        }
                    }

                    // When connected to an agent, the push time is saved as the chat timestamp
                    // that pushWithdraw later compares against. Otherwise SdkConfig progress goes
                    // up by one and the view state is set to 3.
                    if (fragment.isConnectedToAgent) {
                        if (json.hasKey("time")) {
                            Long time = json.getLong("time");
                            if (time != null) {
                                FaqStore.getDefaultInstance().saveChatTimeStamp(time.toString());
                            }
                        }
                    } else {
                        SdkConfig.InstanceHolder.INSTANCE.addProgress(1);
                        fragment.setViewState(3);
                    }

                    fragment.addNicknameMessage(msgMap);
                }
                break;
            case "pushFormChat":
                if (json != null && json.hasKey("msg")) {
                    NetworkProbe.networkType = "8";
                    ChatConnectionHelper.handleUploadLogReply(json);
                    List messageList;
                    if (activity != null) {
                        if (!activity.I) {
                            SdkConfig.InstanceHolder.INSTANCE.addProgress(1);
                            activity.j(3);
                        }

                        // msg and time are read as strings. A missing or non-numeric time makes
                        // Long.parseLong throw NumberFormatException, which ends the dispatch and
                        // is caught in onPublish.
                        messageList = ChatHistory.buildMessageItems(json.getString("msg"), Long.parseLong(json.getString("time")));
                        for (Object element : messageList) {
                            Map<String, Object> item = (Map<String, Object>) element;
                            SdkConfig sdk = SdkConfig.InstanceHolder.INSTANCE;
                            WelcomeConfig config = sdk.eventQueue;
                            String frameId = config.id;
                            String eventId = config.type;
                            activity.runOnUiThread(new MessageSendRunnable(activity, frameId, eventId, item));
                            // After an item is shown, the same map gets question copied from msg
                            // and pushFormChat set to '1'. A reply is then built from the current
                            // eventQueue id and type and stored with the screen.
                            item.put("question", item.get("msg"));
                            item.put("timeStamp", item.get("timeStamp"));
                            item.put("pushFormChat", "1");
                            WelcomeConfig cfg2 = sdk.eventQueue;
                            String frameId2 = cfg2.id;
                            String eventId2 = cfg2.type;
                            activity.d.add(MessageUtils.buildReply(frameId2, eventId2, item, 0));
                        }
                    }

                    if (fragment != null) {
                        if (!fragment.isConnectedToAgent) {
                            SdkConfig.InstanceHolder.INSTANCE.addProgress(1);
                            fragment.setViewState(3);
                        }

                        messageList = ChatHistory.buildMessageItems(json.getString("msg"), Long.parseLong(json.getString("time")));
                        for (Object element : messageList) {
                            Map<String, Object> item = (Map<String, Object>) element;
                            fragment.showUserMessage(item);
                            item.put("question", item.get("msg"));
                            item.put("timeStamp", item.get("timeStamp"));
                            item.put("pushFormChat", "1");
                            WelcomeConfig config2 = SdkConfig.InstanceHolder.INSTANCE.eventQueue;
                            String frameId3 = config2.id;
                            String eventId3 = config2.type;
                            fragment.cachedMessages.add(MessageUtils.buildReply(frameId3, eventId3, item, 0));
                        }
                    }
                }
                break;
            default:
                // Any other command runs its registered handler, if the entry holds one, and the
                // entry is then removed, so each registration answers a single push. Map keys are
                // unique, so at most one handler runs, and a null entry is simply removed.
                if (callbacksByCmd.containsKey(cmdName)) {
                    for (Map.Entry<String, ApiRequest> entry : callbacksByCmd.entrySet()) {
                        if (entry.getKey().equals(cmdName) && entry.getValue() != null) {
                            entry.getValue().handle(json);
                        }
                    }

                    callbacksByCmd.remove(cmdName);
                }
                break;
            case "pushOverflagChat":
                // storeReview 'yes' sets SdkConfig.uploading, any other value clears it, and a
                // push without the key leaves it unchanged.
                if (json != null && json.hasKey("storeReview")) {
                    System.out.println(LogBuilder.start("Elva PushOverflagChat storeReview:").append(json.getString("storeReview")).toString());
                    if (json.getString("storeReview").equals("yes")) {
                        SdkConfig.InstanceHolder.INSTANCE.uploading = true;
                    } else {
                        SdkConfig.InstanceHolder.INSTANCE.uploading = false;
                    }
                }

                if (activity != null) {
                    if (!activity.I) {
                        SdkConfig.InstanceHolder.INSTANCE.addProgress(1);
                        activity.j(3);
                    }

                    // The chat is marked ready in SdkConfig before the system message is added.
                    SdkConfig.InstanceHolder.INSTANCE.chatReady = true;
                    activity.H = true;
                    activity.runOnUiThread(new AddMessageRunnable(activity));
                }

                if (fragment != null) {
                    if (!fragment.isConnectedToAgent) {
                        SdkConfig.InstanceHolder.INSTANCE.addProgress(1);
                        fragment.setViewState(3);
                    }

                    fragment.addSystemMessage();
                }
            }

    }

    /**
     * Builds faqUrl?type=<category>&l= and hands that prefix to UrlBuilder.build, together with
     * the stored language, '&appid=' and the app id from SdkConfig's request cache.
     */
    public static String buildFaqUrl(int category) {
        String lang = FaqStore.getDefaultInstance().getLanguage();
        String appId = SdkConfig.InstanceHolder.INSTANCE.requestCache.getAppId();
        return UrlBuilder.build(new StringBuilder().append(faqUrl).append("?type=").append(category).append("&l="), lang, "&appid=", appId);
    }

    /**
     * Always uses category 3 and appends docId as given.
     */
    public static String buildFaqUrlForId(String docId) {
        return buildFaqUrl(3) + "&faqid=" + docId;
    }

    /**
     * Does nothing unless a current activity exists and reports network access; otherwise the
     * connection and the connected flag are left as they are.
     */
    public void disconnect() {
        Activity activity = ChatHolder.currentActivity;
        if (activity != null && ChatConnectionHelper.isNetworkAvailable(activity)) {
            CallbackConnection connection = this.connection;
            if (connection != null) {
                // connected is cleared and the field nulled at once, before the asynchronous
                // disconnect completes. Later publish calls therefore return early, and connect
                // builds a fresh connection.
                this.connected = false;
                connection.disconnect(new SimpleCallback(this));
                this.connection = null;
            }
        }
    }

    /**
     * Requests arriving while not connected are dropped; nothing is queued. LoginRequest is exempt
     * from the connected check, so it can go out as soon as a connection object exists.
     */
    public void publish(final ApiRequest request) {
        if (this.connection == null) {
            return;
        }
        if (this.connected || request instanceof LoginRequest) {
            Map<String, Object> params = request.params;
            String payload = (new JSONObject(params)).toString();
            LinkedList<HashMap> log = LogRecorder.logHistory;
            LogRecorder recorder = LogRecorder.InstanceHolder.INSTANCE;
            this.clientInfo.getBaseTopic();
            Objects.requireNonNull(recorder);
            Objects.requireNonNull(recorder);

            try {
                // The topic is the base topic plus the route: rootTopic 'topic', appId 'a1', user
                // 'u9' and route 'chat' give 'topic/a1/u9/chat'. QoS is at most once and the
                // message is not retained.
                this.connection.publish(this.clientInfo.getBaseTopic() + "/" + request.route, payload.getBytes(), QoS.AT_MOST_ONCE, false, new Callback<Void>() {
                    @Override
                    public void onSuccess(Void response) {
                        LinkedList<HashMap> log = LogRecorder.logHistory;
                        LogRecorder recorder = LogRecorder.InstanceHolder.INSTANCE;
                        String route = request.route;
                        Objects.requireNonNull(recorder);
                        // A logout closes the connection only after the client reports that its
                        // publish succeeded.
                        if (request instanceof LogoutRequest) {
                            ChatClient.this.disconnect();
                        }

                    }

                    @Override
                    public void onFailure(Throwable value) {
                        LinkedList<HashMap> log = LogRecorder.logHistory;
                        LogRecorder recorder = LogRecorder.InstanceHolder.INSTANCE;
                        String route = request.route;
                        Objects.requireNonNull(recorder);
                        Objects.requireNonNull(recorder);
                        value.printStackTrace();
                    }
                });
            } catch (IllegalStateException e) {
                // An IllegalStateException from the client also tears the connection down; other
                // exceptions are only printed.
                e.printStackTrace();
                this.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Shows the connecting UI even when it returns early because a live connection already exists.
     */
    public final void connect(boolean isReconnect) {
        ChatMainActivity activity = ChatHolder.chatActivity;
        ChatFragment fragment = ChatHolder.chatFragment;
        if (activity != null) {
            activity.runOnUiThread(new ShowPanelRunnable(activity));
        }

        if (fragment != null && fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ShowHintViewTask(fragment));
        }

        ChatConnectionHelper.localSendDone = false;
        if (this.connected && this.connection != null) {
            return;
        }

        // A connection object that exists but never reported connected is disconnected and dropped
        // before a new one is made.
        if (this.connection != null) {
            this.connection.disconnect(new SimpleCallback(this));
            this.connection = null;
        }

        SdkConfig sdk = SdkConfig.InstanceHolder.INSTANCE;
        String appId = sdk.requestCache.getAppId();
        // The client id comes from eventQueue.welcomeText, falling back to valueMap.title when
        // that is null or empty. It becomes the user segment of every topic.
        String clientId = sdk.eventQueue.welcomeText;
        if (clientId == null || clientId.equals("")) {
            clientId = sdk.valueMap.title;
        }

        Objects.requireNonNull(sdk);
        this.clientInfo = new MqttTopic(clientId, appId);

        try {
            // Cached messages are handled with needsRefresh and the reconnect flag before the new
            // connection object is created.
            MQTT client = ChatConnectionHelper.createLogoutMqttClient(this.clientInfo, appId, clientId);
            ChatConnectionHelper.sendCachedMessages(this.needsRefresh, isReconnect);
            this.connection = client.callbackConnection();
            // The listener is installed before connect, so the onConnected callback that sets
            // connected is not missed.
            this.connection.listener(new MessageListener());
            this.connection.connect(new ReconnectCallback(this));
            if (isReconnect) {
                connectedOnce = true;
            }

            // Subscribes to everything under MqttTopic's subscribe topic, at most once.
            Topic[] topic = new Topic[]{new Topic(this.clientInfo.getSubscribeTopic(), QoS.AT_MOST_ONCE)};
            this.connection.subscribe(topic, new DeviceInfoCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * INSTANCE is built when getInstance first touches this class.
     */
    public static class InstanceHolder {
        public static final ChatClient INSTANCE = new ChatClient();
    }

    /**
     * Receives the MQTT client's callbacks for the singleton's connection and keeps connected,
     * reconnectCount and mqttTypeStatus in step with them.
     */
    public class MessageListener implements Listener {
        @Override
        public void onConnected() {
            mqttTypeStatus = 1;
            LogRecorder.logError("Elva", LogBuilder.start("MsgListener onConnected mqttTypeStatus:").append(mqttTypeStatus).toString());
            ChatClient.this.connected = true;
            ChatClient.this.reconnectCount++;
        }

        @Override
        public void onDisconnected() {
            mqttTypeStatus = 0;
            ChatClient.this.connected = false;
            LogRecorder.logError("Elva", LogBuilder.start("MsgListener onDisconnected mqttTypeStatus:").append(mqttTypeStatus).toString());
            // Once reconnectCount exceeds 5, that is on any drop after the sixth connection, the
            // connection is torn down through disconnect. Because the count is never reset here,
            // every later drop does the same.
            if (ChatClient.this.reconnectCount > 5) {
                ChatClient.this.disconnect();
            }

        }

        @Override
        public void onFailure(Throwable logMsg) {
            // A failure only touches the log recorder; connected and the status code are left
            // unchanged.
            LinkedList<HashMap> log = LogRecorder.logHistory;
            LogRecorder recorder = LogRecorder.InstanceHolder.INSTANCE;
            logMsg.getMessage();
            Objects.requireNonNull(recorder);
            Objects.requireNonNull(recorder);
        }

        @Override
        public void onPublish(UTF8Buffer topic, Buffer body, Runnable ack) {
            LogRecorder.logError("HELPDESK", LogBuilder.start("Elva Mqtt onPublish Listener 接收成功! topic : ").append(topic.toString()).append(" ------ message : ").append(new String(body.toByteArray())).toString());

            try {
                // The message is acknowledged before parsing, so it is acked even if parsing or
                // dispatch fails.
                ack.run();
                // The parsed map carries cmd and params; a null result skips the message.
                Map<String, Object> data = ChatConnectionHelper.parseMqttMessage(topic, body);
                if (data != null) {
                    ChatClient.dispatchMessage(ChatClient.this, data);
                }
            } catch (Exception e) {
                // Any exception from parsing or dispatch, such as a NumberFormatException from a
                // bad time or msgId, is printed here and does not propagate to the MQTT client.
                LogRecorder recorder = LogRecorder.InstanceHolder.INSTANCE;
                e.getMessage();
                Objects.requireNonNull(recorder);
                Objects.requireNonNull(recorder);
                e.printStackTrace();
            }

        }
    }
}
