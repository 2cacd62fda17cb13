/*
 * Singleton that turns the answer JSON built in AliceBotManager into flat strings and a tag list
 * for the chat UI. parseResponse walks the answer array. For each answer with a non-empty msg it
 * resets the fields through getInstance, fills them with the parse helpers, and calls
 * notifyListeners. notifyListeners copies the fields into a string map for the activity and
 * fragment in ChatHolder and starts a FaqTask with the raw answer. dispatchResult instead hands
 * the whole JSON to a LoginRequest. The fields are shared, so each answer overwrites the previous
 * one's.
 */
package app.chatbot;

import core.ChatHolder;

import com.ljoy.chatbot.ChatMainActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.chat.util.MessageUtils;

import app.chat2.LoginRequest;

import app.chat6.SdkConfig;

import app.chat7.JsonMessage;

import app.model2.ChatMessage;

import garrimex.ui.ChatFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatResponseHandler {
    /**
     * Created lazily by getInstance, with no locking.
     */
    public static ChatResponseHandler instance;
    public String actionStr;
    public String alicekmId;
    public String alicekmType;
    /**
     * "0" by default and after each reset; parseAlicekm may set it to "1" depending on the alicekm
     * type.
     */
    public String commentStatus = "0";
    public String msg;
    public String originalData;
    public String replyStr;
    public String template;
    /**
     * getInstance leaves this list alone. parseResponse clears it for each answer, and
     * notifyListeners passes this same list object to the UI.
     */
    public ArrayList<ChatMessage> tags = new ArrayList<>();
    public String timeMillis;
    public String urlContent;
    public String urlTitle;
    public String url2Content;
    public String url2Extra;
    public String url2Title;
    public String url2Type;

    /**
     * Resets every string field to empty and commentStatus to "0" on each call, not just the
     * first. Calling it is therefore also how other code clears the handler state; the tag list is
     * not touched.
     */
    public static ChatResponseHandler getInstance() {
        if (instance == null) {
            instance = new ChatResponseHandler();
        }
        ChatResponseHandler chatResponseHandler = instance;
        chatResponseHandler.commentStatus = "0";
        chatResponseHandler.msg = "";
        chatResponseHandler.urlTitle = "";
        chatResponseHandler.urlContent = "";
        chatResponseHandler.url2Title = "";
        chatResponseHandler.url2Content = "";
        chatResponseHandler.url2Type = "";
        chatResponseHandler.url2Extra = "";
        chatResponseHandler.actionStr = "";
        chatResponseHandler.replyStr = "";
        chatResponseHandler.alicekmType = "";
        chatResponseHandler.alicekmId = "";
        chatResponseHandler.timeMillis = "";
        chatResponseHandler.originalData = "";
        chatResponseHandler.template = "";
        return instance;
    }

    /**
     * The type parameter is 2 when isSecondType is true and 1 otherwise; for example false gives
     * {"type":1}. Nothing is sent while the SDK event queue is empty. Text that is not valid JSON
     * is printed and dropped.
     */
    public void dispatchResult(boolean isSecondType, String responseJson) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            int i = 2;
            if (!isSecondType) {
                i = 1;
            }
            params.put("type", Integer.valueOf(i));
            if (!SdkConfig.SingletonHolder.INSTANCE.eventQueue.isEmpty()) {
                new LoginRequest(params).handle(new JsonMessage(new JSONObject(responseJson)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first argument is the JSON text of a built result and the second is handed to
     * notifyListeners as the question. Answers that are null or lack a non-empty msg are skipped,
     * and a JSONException ends the whole loop.
     */
    public void parseResponse(String question, String originalData) {
        try {
            ArrayList<JsonMessage> answers = (ArrayList<JsonMessage>) new JsonMessage(new JSONObject(question)).getList("");
            if (answers.size() > 0) {
                for (int i = 0; i < answers.size(); i++) {
                    JsonMessage answerMessage = answers.get(i);
                    if (answerMessage != null) {
                        if (answerMessage.hasKey("msg")) {
                            if (!answerMessage.getString("msg").equals("")) {
                                // each answer starts from empty fields and tags, as a new reply does
                                getInstance();
                                this.tags.clear();
                                // The answer's raw JSON becomes the field originalData, which
                                // notifyListeners puts in the map and hands to FaqTask; the
                                // parameter of the same name is only passed on as the question.
                                this.originalData = answerMessage.rawJson;
                                parseAlicekm(answerMessage);
                                parseMessage(answerMessage);
                                // url2 is read here directly rather than in parseMessage; without
                                // it the url2 fields stay empty from the reset.
                                JsonMessage url2Message = answerMessage.getObject("url2");
                                if (url2Message != null) {
                                    this.url2Title = url2Message.getString("title");
                                    this.url2Content = url2Message.getString("content");
                                    this.url2Type = url2Message.getString("type");
                                    this.url2Extra = url2Message.getString("");
                                }
                                parseActions(answerMessage, i);
                                parseTags(answerMessage);
                                notifyListeners(originalData);
                            }
                        }
                    }
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Appends one ChatMessage per non-null tag entry, holding its name and an integer id, to the
     * list that parseResponse has just cleared.
     */
    public final void parseTags(JsonMessage answerMessage) {
        ArrayList<JsonMessage> tagList = (ArrayList<JsonMessage>) answerMessage.getList("tags");
        int i = 0;
        while (i < tagList.size()) {
            JsonMessage jsonMessage = tagList.get(i);
            if (jsonMessage != null) {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.tagName = jsonMessage.getString("name");
                chatMessage.tagId = jsonMessage.getInteger("");
                this.tags.add(chatMessage);
            }
            i++;
        }
    }

    /**
     * Starts a FaqTask on a new thread when originalData is not blank; it runs alongside the UI
     * calls below. The map carries the parsed strings plus the question. Only the last tag's name
     * and id go into the map, while the full list is passed alongside it.
     */
    public final void notifyListeners(String originalData) {
        HashMap<String, String> map = new HashMap<>();
        if (!MessageUtils.isBlank(this.originalData)) {
            new Thread(new FaqTask(this.originalData)).start();
        }
        map.put("timeStamp", this.timeMillis);
        map.put("msg", this.msg);
        map.put("commentStatus", this.commentStatus);
        map.put("template", this.template);
        map.put("urlTitle", this.urlTitle);
        map.put("urlContent", this.urlContent);
        map.put("url2Title", this.url2Title);
        map.put("url2Content", this.url2Content);
        map.put("", this.url2Type);
        map.put("", this.url2Extra);
        map.put("actionStr", this.actionStr);
        map.put("replyStr", this.replyStr);
        map.put("question", originalData);
        map.put("alicekmType", this.alicekmType);
        map.put("alicekmId", this.alicekmId);
        map.put("originalData", this.originalData);
        ArrayList<ChatMessage> tagMessages = this.tags;
        if (tagMessages != null && tagMessages.size() > 0) {
            ChatMessage chatMessage = this.tags.get(this.tags.size() - 1);
            map.put("tagName", chatMessage.tagName);
            map.put("tagId", String.valueOf(chatMessage.tagId));
        }
        ChatMainActivity chatActivity = ChatHolder.chatActivity;
        ChatFragment chatFragment = ChatHolder.chatFragment;
        if (chatActivity != null) {
            chatActivity.addBotReplies(map, this.tags);
        }
        if (chatFragment != null) {
            chatFragment.addBotReplies(map, this.tags);
        }
    }

    /**
     * Joins action names and replies, each with "|", in list order; a null entry is skipped.
     * Example: actions [{action:"a",reply:"x"},{action:"b",reply:"y"}] give actionStr "a|b" and
     * replyStr "x|y".
     */
    public final void parseActions(JsonMessage answerMessage, int arrayListSize) {
        StringBuilder actionBuilder = new StringBuilder();
        StringBuilder replyBuilder = new StringBuilder();
        ArrayList<JsonMessage> actionList = (ArrayList<JsonMessage>) answerMessage.getList("actions");
        for (int i = 0; i < actionList.size(); i++) {
            JsonMessage jsonMessage = actionList.get(i);
            if (jsonMessage != null) {
                actionBuilder.append(jsonMessage.getString("action"));
                if (i != actionList.size() - 1) {
                    actionBuilder.append("|");
                }
                replyBuilder.append(jsonMessage.getString("reply"));
                if (i != actionList.size() - 1) {
                    replyBuilder.append("|");
                }
            }
        }
        this.actionStr = actionBuilder.toString();
        this.replyStr = replyBuilder.toString();
    }

    /**
     * Changes nothing unless alicekm is present and has a "type" key; otherwise the reset values
     * stay.
     */
    public final void parseAlicekm(JsonMessage answerMessage) {
        if (answerMessage.hasKey("alicekm")) {
            JsonMessage jsonMessage = answerMessage.getObject("alicekm");
            if (jsonMessage != null && jsonMessage.hasKey("type")) {
                this.alicekmType = jsonMessage.getString("type");
                this.alicekmId = jsonMessage.getString("");
                this.commentStatus = jsonMessage.getString("type").equals("") ? "1" : "0";
            }
        }
    }

    /**
     * Sets msg and the timestamp string. The url title and content are set only if a url object
     * exists, and template only if its key is present; the rest keep their reset values.
     */
    public final void parseMessage(JsonMessage answerMessage) {
        this.msg = answerMessage.getString("msg");
        this.timeMillis = answerMessage.getString("timeMillis");
        JsonMessage jsonMessage = answerMessage.getObject("url");
        if (jsonMessage != null) {
            this.urlTitle = jsonMessage.getString("title");
            this.urlContent = jsonMessage.getString("content");
        }
        if (answerMessage.hasKey("template")) {
            this.template = answerMessage.getString("template");
        }
    }
}
