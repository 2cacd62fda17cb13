/*
 * Rebuilds a chat screen from a server payload. processParams reads an optional satisfaction
 * evaluation, then parses the chat_private JSON into timestamp keys and MediaInfo entries; own
 * messages are marked by url "-1", and agent messages carry the agent's username in url.
 * appendLocalHistory merges in the messages already held by the activity or fragment.
 * renderMessages sorts everything, works out the reply and missed-message state, and pushes each
 * message to whichever of ChatMainActivity or ChatFragment is registered in ChatHolder. That state
 * lives in the fields of one shared instance that reset() clears, and processParams then chooses a
 * view state from those fields and sends it through notifyViews.
 */
package app.chat2;

import garrimex.ui.ChatFragment;
import app.chat.callbacks.AddMessageRunnable;
import app.chat.callbacks.MessageSendRunnable;
import app.chat.callbacks.NicknameSendRunnable;
import app.chat.util.BitmapUtil;
import app.chat.util.LogRecorder;
import app.chat.util.MediaExtensions;
import app.chat.util.MessageUtils;
import app.chat6.SdkConfig;
import app.chat7.ChatClient;
import app.chat7.JsonMessage;
import app.faq2.FaqStore;
import app.model2.ChatMessage;
import app.model2.MediaInfo;
import app.model2.ResultGroup;
import core.ChatHolder;
import app.util.HistoryUtils;
import com.ljoy.chatbot.ChatMainActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import app.util.MapUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatHistory {
    /**
     * Shared instance that reset() creates on first use; the other methods are instance methods
     * and act on whichever instance they are called on.
     */
    public static ChatHistory instance = null;
    /**
     * Image extensions joined by "|", filled once by the static block below, so they can be
     * dropped straight into a regex alternation group.
     */
    public static String imageExtensions;

    /**
     * Key of the newest message when the last message came from an agent; it keeps its previous
     * value otherwise and is the value processParams returns.
     */
    public long lastTimeStamp = 0;
    /**
     * -1 until a render sees a last message, then 0 if that last message is the user's own (url
     * "-1") and 1 if it came from an agent.
     */
    public int replyState = -1;

    /**
     * Number of trailing agent messages newer than the FAQ store's chat timestamp; it is copied
     * into SdkConfig progress when messages are missed.
     */
    public int pendingCount = 0;
    /**
     * Set to true when chat_private contains a "flag" or "evaluation_flag" key; only reset()
     * clears it again.
     */
    public boolean hasFlag = false;
    /**
     * Mirrors whether the chat_private "storeReview" value equals "yes"; when hasFlag is set it
     * decides SdkConfig uploading.
     */
    public boolean storeReview = false;
    /**
     * True when the newest messages are unread agent replies, as computed in renderMessages.
     */
    public boolean hasMissed = false;

    /**
     * Set once a render finds at least one message; only reset() clears it. It sends processParams
     * to view state 4.
     */
    public boolean loaded = false;

    /**
     * Text of the last locally stored message, compared with lastMsg to avoid showing the same
     * message twice.
     */
    public String historyMsg;

    /**
     * Title of the newest server message seen by appendLocalHistory.
     */
    public String lastMsg;

    /**
     * Creates the shared instance if needed and returns every state field to its initial value,
     * with both strings set to "", so a new payload is not judged by the flags of an earlier one.
     */
    public static ChatHistory reset() {
        if (ChatHistory.instance == null) {
            ChatHistory.instance = new ChatHistory();
        }
        ChatHistory ch = ChatHistory.instance;
        ch.lastTimeStamp = 0;
        ch.replyState = -1;
        ch.pendingCount = 0;
        ch.hasFlag = false;
        ch.storeReview = false;
        ch.hasMissed = false;
        ch.loaded = false;
        ch.historyMsg = "";
        ch.lastMsg = "";
        return ch;
    }

    static {
        // The separator is added only between entries, so a list of a, b gives "a|b". An empty
        // list gives "", which leaves an empty alternative in the link regex.
        StringBuffer buffer = new StringBuffer();

        for (String extension : MediaExtensions.IMAGE_EXTENSIONS) {
            if (buffer.length() > 0) {
                buffer.append("|");
            }

            buffer.append(extension);
        }

        ChatHistory.imageExtensions = buffer.toString();
    }

    /**
     * When the payload carries a non-null "vip_wlcm_msg", it empties the activity and fragment
     * message lists and then adds the welcome as an agent-style message with empty names and the
     * current time. Without that key the lists are left as they are.
     */
    public final void showVipWelcome(JsonMessage jm, ChatMainActivity activity, ChatFragment fragment) {
        if (jm.hasKey("vip_wlcm_msg")) {
            String content = jm.getString("vip_wlcm_msg");
            if (content != null) {
                Map<String, String> msgMap = MapUtils.create("msg", content);
                msgMap.put("timeStamp", Long.toString(System.currentTimeMillis()));
                msgMap.put("GMName", "");
                msgMap.put("nickname", "");
                if (null != activity) {
                    if (activity.chatMessages !=null) {
                        activity.chatMessages.clear();
                    }
                    // The activity is updated through runOnUiThread, while the fragment below is
                    // called directly on the current thread.
                    activity.runOnUiThread(new NicknameSendRunnable(activity, msgMap));
                }
                if (null != fragment) {
                    if(fragment.chatMessages!=null){
                        fragment.chatMessages.clear();
                    }
                    fragment.addNicknameMessage(msgMap);
                }
            }
        }
    }

    /**
     * The message keys must each have an entry in messageMap, because the loops below read
     * messageMap.get(key).url without a null check; both parse helpers and appendLocalHistory add
     * the key and the entry together.
     */
    public final void renderMessages(List<Long> messageKeys, Map<Long, MediaInfo> messageMap,
                                JsonMessage jm, ChatMainActivity activity, ChatFragment fragment) {
        //sort
        Objects.requireNonNull(LogRecorder.Holder.instance);

        // Sorting is repeated here because appendLocalHistory appends local keys after
        // processParams has already sorted the server keys.
        Collections.sort(messageKeys);

        // Messages with keys above this stored chat timestamp count as newer than it.
        long interTimestamp = FaqStore.getDefaultInstance().getChatTimeStamp();
        if (messageKeys.size() > 0) {
            MediaInfo lastInfo = messageMap.get(messageKeys.get(messageKeys.size() - 1));
            if(lastInfo!=null){
                if (lastInfo.url.equals("-1")) {
                    this.replyState = 0;
                }else{
                    this.replyState = 1;
                }
            }
        }

        // If the last message is the user's own, lastTimeStamp and hasMissed are not advanced,
        // since the user has written after any agent reply.
        if (messageKeys.size() > 0 && this.replyState != 0) {
            this.lastTimeStamp = messageKeys.get(messageKeys.size() - 1);
            if (interTimestamp < this.lastTimeStamp) {

                this.hasMissed = true;
                int count = 0;

                // Counts back from the newest key and stops at the first key not above
                // interTimestamp or at the first own message. Example: keys 10, 20, 30, 40 from an
                // agent with interTimestamp 25 give a count of 2; if 30 were an own message, the
                // count would be 1.
                for (int i = messageKeys.size() - 1; i > -1
                        && messageKeys.get(i) > interTimestamp
                        && !messageMap.get(messageKeys.get(i)).url.equals("-1"); --i) {
                    // Only checks that the log holder exists; it throws NullPointerException if it
                    // does not, and has no other effect.
                    Objects.requireNonNull(LogRecorder.Holder.instance);
                    ++count;
                }

                this.pendingCount = count;

            } else {
                //History：Has replied
                this.hasMissed = false;
            }
        } else {
            this.hasMissed = false;
        }

        int messageCount = messageKeys.size();

        // The welcome is shown before the history so that it is cleared and added first; the
        // history items follow it.
        showVipWelcome(jm, activity, fragment);

        if (messageCount != 0) {
            //Has message history

            this.loaded = true;

            for (int i = 0; i < messageKeys.size(); i++) {
                MediaInfo info = messageMap.get(messageKeys.get(i));
                // An url of "-1" marks an own message, coming either from parseSingleMsg or from
                // local history.
                if (info.url.equals("-1")) {
                    //sync self message

                    List<Map<String, String>> messageItem = new ArrayList<>();

                    if (!MessageUtils.isBlank(info.title)) {
                        String msg = info.title;
                        Map<String, String> msgMap = new HashMap<>();
                        if (BitmapUtil.hasImageExtension(info.title)
                                && (BitmapUtil.isHttpUrl(info.title) || info.title.startsWith("file://"))) {
                            msgMap.put("imgFlag", "1");
                        } else if (BitmapUtil.hasVideoExtension(info.title)
                                && (BitmapUtil.isHttpUrl(info.title) || info.title.startsWith("file://"))) {
                            msgMap.put("imgFlag", "2");
                        } else {
                            // every media link becomes an item of its own, the text keeps a placeholder
                            Matcher matcher = Pattern.compile("(http:|https:){1}(//){1}((?!\").)*?.(" + ChatHistory.imageExtensions + ")").matcher(info.title);
                            int index = 1;
                            while (matcher.find()) {
                                String link = matcher.group();
                                Map<String, String> linkMap = MapUtils.create("msg", link);
                                linkMap.put("timeStamp", String.valueOf(info.duration + index));
                                linkMap.put("imgFlag", "1");
                                index++;
                                // String.replace swaps every copy of the link, so a link that
                                // appears twice is shown once in the text but still yields two
                                // link items.
                                msg = msg.replace(link, "[media]");
                                messageItem.add(linkMap);
                            }
                        }
                        msgMap.put("msg", msg);
                        msgMap.put("timeStamp", Long.toString(info.duration));
                        msgMap.put("localFilePath", info.coverUrl);
                        msgMap.put("msgStatus", String.valueOf(info.count));
                        // The text item is added after its link items, so it is displayed after
                        // them.
                        messageItem.add(msgMap);
                    }

                    for (Map<String, String> item : messageItem) {

                        if (null != activity) {
                            activity.runOnUiThread(new MessageSendRunnable(activity, SdkConfig.Holder.instance.eventQueue.id, SdkConfig.Holder.instance.eventQueue.type, item));
                        }
                        if (null != fragment) {
                            fragment.showUserMessage(item);
                        }

                    }
                } else {
                    //Message from gm
                    Map<String, String> msgMap = new HashMap<>();
                    msgMap.put("msg", info.title);
                    msgMap.put("timeStamp", Long.toString(info.duration));
                    // For agent messages, url holds the username taken from the key, and
                    // description holds the nickname looked up in assigneeinfo.
                    msgMap.put("GMName", info.url);
                    msgMap.put("nickname", info.description);
                    msgMap.put("imgFlag", "0");

                    if (BitmapUtil.hasImageExtension(info.title) && BitmapUtil.isHttpUrl(info.title)) {
                        msgMap.put("imgFlag", "1");
                    }

                    if (null != activity) {
                        activity.runOnUiThread(new NicknameSendRunnable(activity, msgMap));
                    }
                    if (null != fragment) {
                        fragment.addNicknameMessage(msgMap);
                    }

                }
            }
        }
    }

    /**
     * Returns lastTimeStamp, which stays at its earlier value when no chat_private is rendered or
     * when the last message is the user's own.
     */
    public long processParams(JsonMessage jm, boolean paused) {

        // consumer 满意度评价
        if (jm.hasKey("evaluation")) {
            JsonMessage session = jm.getObject("evaluation");
            int detailStar = session.getInteger("detailStar");
            String tip = session.getString("tip");
            String dislike = session.getString("dislike");
            String like = session.getString("like");
            String newCov = session.getString("new_cov");
            ResultGroup sessionResult = new ResultGroup(tip, dislike, like, newCov, detailStar);
            // getList returns an untyped list, so this cast assumes every detail element is a
            // JsonMessage; any other element type fails with ClassCastException in the loop.
            List<JsonMessage> itemList = (List<JsonMessage>) (List) session.getList("detail");
            for (JsonMessage item : itemList) {
                int id = item.getInteger("id");
                String msg = item.getString("msg");
                // The list is created only when the first detail arrives, so an empty detail list
                // leaves items as the ResultGroup constructor set it.
                if (sessionResult.items == null) {
                    sessionResult.items = new ArrayList<>();
                }
                sessionResult.items.add(new ResultGroup.Item(id, msg));
            }
            SdkConfig.Holder.instance.session = sessionResult;
            // Any evaluation payload also raises ChatClient.stopRequested, in addition to storing
            // the session.
            ChatClient.stopRequested = true;
        } else {
            LogRecorder.logError("Elva", "not params.containsKey(\"evaluation\")!");
        }

        // chat_private 参数
        ChatMainActivity pageChatMain = ChatHolder.chatActivity;
        ChatFragment pageChatFragment = ChatHolder.chatFragment;

        // Replay needs at least one registered page and a non-empty chat_private string; otherwise
        // only the evaluation part runs.
        if ((pageChatMain != null || pageChatFragment != null)
                && jm.hasKey("chat_private") && !jm.getString("chat_private").equals("")) {
            // 消息重放
            String chat_private = jm.getString("chat_private");

            try {

                // A malformed chat_private jumps to the catch below, skipping parsing and
                // rendering, but the view-state logic after it still runs on the current fields.
                JSONObject jsonswlj = new JSONObject(chat_private);
                List<Long> messageKeys = new ArrayList<>();
                HashMap<String, String> nickname_info = new HashMap<>();
                Map<Long, MediaInfo> messageMap = new HashMap<>();

                try {
                    String assigneeinfo = jsonswlj.optString("assigneeinfo");
                    if (!MessageUtils.isBlank(assigneeinfo)) {
                        JSONArray jsonArray = new JSONArray(assigneeinfo);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonobj = (JSONObject) jsonArray.get(i);
                            String username_temp = jsonobj.optString("username");
                            String nickname_temp = jsonobj.optString("nickname");

                            nickname_info.put(username_temp, nickname_temp);
                        }
                    }
                } catch (Exception e) {
                    // A bad assigneeinfo leaves the nickname map partly filled; message parsing
                    // still goes on, and agents without a nickname get "".
                    e.printStackTrace();
                }

                // JSONObject key order is not defined, which is why the keys are sorted after
                // collection.
                Iterator<String> iterator = jsonswlj.keys();
                while (iterator.hasNext()) {

                    String messageKey = iterator.next();
                    if (messageKey.equals("ticketid")) {
                        continue;
                    }

                    // "flag" and "evaluation_flag" skip this block and fall through to set
                    // hasFlag; every other key ends in continue.
                    if (!messageKey.equals("flag") && !messageKey.equals("evaluation_flag")) {
                        if (messageKey.equals("storeReview")) {
                            String storeReview = jsonswlj.getString(messageKey);
                            if (storeReview.equals("yes")) {
                                this.storeReview = true;
                            } else {
                                this.storeReview = false;
                            }
                            continue;
                        }

                        Pattern original = Pattern.compile("^[\\d]+$");

                        // Only keys that are all digits, or whose part before the first "|" is all
                        // digits, are read as messages. A key such as "123|" splits to one part,
                        // reaches parseSingleMsg and fails to parse there, so it is dropped. Keys
                        // with three or more parts are skipped.
                        if (original.matcher(messageKey).matches() || original.matcher(messageKey.split("\\|")[0]).matches()) {
                            // key is "timeStamp" for own messages or "timeStamp|username" for gm messages
                            String[] arrStr = messageKey.split("\\|");
                            int size = arrStr.length;

                            if (size == 1) {
                                parseSingleMsg(jsonswlj, messageKey, messageKeys, messageMap);
                            } else if (size == 2) {
                                parseGmMsg(jsonswlj, messageKey, arrStr, messageKeys, messageMap, nickname_info);
                            } else {
                                continue;
                            }
                        }
                        continue;
                    }

                    this.hasFlag = true;
                }

                Collections.sort(messageKeys);

                // Local messages are merged before rendering, so server and local history are
                // shown as one sorted sequence.
                appendLocalHistory(messageKeys, messageMap);

                renderMessages(messageKeys, messageMap, jm, pageChatMain, pageChatFragment);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // These locals take the values as they stand after parsing and rendering.
            boolean hasFlag = this.hasFlag;
            boolean storeReview = this.storeReview;
            boolean hasMissed = this.hasMissed;
            int pendingCount = this.pendingCount;
            int replyState = this.replyState;

            // The uploading setting follows storeReview only when a flag key was present;
            // chatReady and evaluationFlag are set only when the activity exists.
            if (hasFlag) {
                if (storeReview) {
                    SdkConfig.Holder.instance.uploading = true;
                } else {
                    SdkConfig.Holder.instance.uploading = false;
                }
                if (pageChatMain != null) {
                    SdkConfig.Holder.instance.chatReady = true;
                    pageChatMain.evaluationFlag = true;
                    pageChatMain.runOnUiThread(new AddMessageRunnable(pageChatMain));
                }
                if (pageChatFragment != null) {
                    pageChatFragment.addSystemMessage();
                }
            }

            String icon = SdkConfig.Holder.instance.eventQueue.icon;
            boolean logged = false;
            // An icon value of "1" counts as logged, which can select view state 1 below.
            if (icon != null && icon.equals("1")) {
                Objects.requireNonNull(LogRecorder.Holder.instance);
                logged = true;
            } else {
                Objects.requireNonNull(LogRecorder.Holder.instance);
                logged = false;
            }

            // Example: with nothing missed and nothing loaded, paused true and replyState 1 give
            // state 1, while paused false gives state 0.
            if (!hasMissed && !this.loaded) {
                Objects.requireNonNull(LogRecorder.Holder.instance);
                if(paused && (logged||replyState==1)){
                    notifyViews(pageChatMain, pageChatFragment,1);
                }else{
                    notifyViews(pageChatMain, pageChatFragment,0);
                }

            } else if (this.loaded) {
                notifyViews(pageChatMain, pageChatFragment,4);

            } else {
                Objects.requireNonNull(LogRecorder.Holder.instance);
                // Reached when messages were missed but nothing was loaded; the pending count is
                // published before switching to state 4.
                SdkConfig.Holder.instance.progress = pendingCount;
                notifyViews(pageChatMain, pageChatFragment,4);
            }
        }
        return lastTimeStamp;
    }

    /**
     * Sends the same state value to each page that is present; null pages are skipped.
     */
    public final void notifyViews(ChatMainActivity pageChatMain, ChatFragment pageChatFragment,int state) {
        if (pageChatMain != null) {
            pageChatMain.setViewState(state);
        }
        if (pageChatFragment != null) {
            pageChatFragment.setViewState(state);
        }
    }

    public final void appendLocalHistory(List<Long> messageKeys, Map<Long, MediaInfo> messageMap) {
        try {
            ArrayList<ChatMessage> localMsgHistory = new ArrayList<>();
            ChatMainActivity pageChatMain = ChatHolder.chatActivity;
            ChatFragment pageChatFragment = ChatHolder.chatFragment;
            if (pageChatMain != null) {
                // When both pages exist, the fragment's copy below replaces the activity's.
                localMsgHistory = HistoryUtils.copyMessages(pageChatMain.chatMessages);
            }
            if (pageChatFragment != null) {
                localMsgHistory = HistoryUtils.copyMessages(pageChatFragment.chatMessages);
            }
            if (localMsgHistory.size() > 0) {
                // Dedupe: if the newest server message has the same non-blank text as the last
                // local one, the local copy is dropped before merging.
                if (messageKeys.size() > 0 && messageMap.containsKey(messageKeys.get(messageKeys.size() - 1))) {
                    MediaInfo lastMsg = messageMap.get(messageKeys.get(messageKeys.size() - 1));
                    if (lastMsg != null) {
                        this.lastMsg = lastMsg.title;
                        ChatMessage lastMsgStored = localMsgHistory.get(localMsgHistory.size() - 1);
                        if (lastMsgStored != null) {
                            historyMsg = lastMsgStored.msg;
                            if (!MessageUtils.isBlank(this.lastMsg) && !MessageUtils.isBlank(historyMsg) && this.lastMsg.equals(historyMsg)) {
                                localMsgHistory.remove(localMsgHistory.size() - 1);
                            }
                        }
                    }
                }
                //Has local history
                SdkConfig.Holder.instance.loggedIn = true;
                // Each remaining local message becomes an own entry (url "-1") with msgStatus 2
                // and its local file path as coverUrl.
                int localMsgHistorySize = localMsgHistory.size();
                if (localMsgHistorySize > 0) {
                    for (int idx = 0; idx < localMsgHistorySize; idx++) {
                        MediaInfo info = new MediaInfo();
                        ChatMessage message = localMsgHistory.get(idx);
                        if (message != null) {
                            // A timeStamp that does not parse throws into the outer catch, so this
                            // message and all later local messages are dropped, while earlier ones
                            // stay merged.
                            info.duration = Long.parseLong(message.timeStamp);
                            info.title = message.msg;
                            info.count = 2;
                            info.coverUrl = message.localFilePath;//local media path
                            info.url = "-1";//marks an own message
                            info.description = "";
                            // A local message with a server key's timestamp replaces that entry in
                            // the map, while its key is added to the list a second time.
                            messageMap.put(Long.parseLong(message.timeStamp), info);
                            messageKeys.add(Long.parseLong(message.timeStamp));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a key made only of digits as an own message's timestamp; loggedIn is set even if
     * parsing then fails. A timestamp that is too large or invalid is caught, and nothing is
     * added.
     */
    public final void parseSingleMsg(JSONObject sws, String item, List<Long> keys, Map<Long, MediaInfo> messageMap) {
        try {
            SdkConfig.Holder.instance.loggedIn = true;
            String message = sws.getString(item);
            MediaInfo info = new MediaInfo();
            info.duration = Long.parseLong(item);
            info.title = message;
            info.url = "-1";//marks an own message
            info.description = "";
            messageMap.put(Long.parseLong(item), info);
            keys.add(Long.parseLong(item));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a "timestamp|username" key as an agent message: the username goes into url, and the
     * nickname from the assigneeinfo map, or "" when blank, goes into description.
     */
    public final void parseGmMsg(JSONObject sws, String item, String[] arrStr, List<Long> keys, Map<Long, MediaInfo> messageMap, Map<String, String> nicknames) {
        try {
            String message = sws.getString(item);
            MediaInfo info = new MediaInfo();
            info.duration = Long.parseLong(arrStr[0]);
            info.title = message;
            info.url = arrStr[1];

            String nickname = nicknames.get(arrStr[1]);
            if (MessageUtils.isBlank(nickname)) {
                nickname = "";
            }

            info.description = nickname;
            messageMap.put(Long.parseLong(arrStr[0]), info);
            keys.add(Long.parseLong(arrStr[0]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<Map<String, String>> buildMessageItems(String msg, long tsMain) {
        List<Map<String, String>> items = new ArrayList<>();
        Map<String, String> msgMap = new HashMap<>();
        // The text map is added first and filled in afterwards; since the list holds the same map,
        // the later put calls still appear in the result.
        items.add(msgMap);

        msgMap.put("timeStamp", Long.toString(tsMain));

        // When the whole text is an http image link it stays one item with imgFlag 1; in the other
        // branch the text item has no imgFlag.
        if (BitmapUtil.hasImageExtension(msg) && BitmapUtil.isHttpUrl(msg)) {
            msgMap.put("imgFlag", "1");
        } else {
            Pattern pattern = Pattern.compile("(http:|https:){1}(//){1}((?!\").)*?.(" + ChatHistory.imageExtensions + ")");

            // The matcher keeps the original text, so reassigning msg in the loop does not affect
            // which links are found.
            Matcher matcher = pattern.matcher(msg);
            String link;
            int i = 1;

            Map<String, String> linkMap;

            while (matcher.find()) {
                link = matcher.group();

                linkMap = MapUtils.create("msg", link);
                linkMap.put("timeStamp", String.valueOf(i + tsMain));
                linkMap.put("imgFlag", "1");
                i += 1;

                msg = msg.replace(link, "[image]");
                items.add(linkMap);
            }
        }
        msgMap.put("msg", msg);

        return items;
    }
}
