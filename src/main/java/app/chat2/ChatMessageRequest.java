/*
 * Sends a user's chat message and turns the reply into a bot message for the chat screens. The
 * constructor fills params with the message, with an image flag only when it is "1", and with a
 * wildcard answer type when asked, under route "alice.message.chat". handle copies a reply's
 * fields into the public fields, joins its actions, collects its tags, starts a FaqTask thread on
 * the raw JSON, and then packs the fields into one string map. That map goes to whichever of
 * ChatHolder's activity and fragment is set, either through a BackgroundTask thread or straight to
 * addBotReplies.
 */
package app.chat2;

import com.ljoy.chatbot.ChatMainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import garrimex.ui.ChatFragment;

import app.chat.util.MessageUtils;
import app.chat7.JsonMessage;
import app.chatbot.FaqTask;
import app.feedback.BackgroundTask;
import app.model2.ChatMessage;

import core.ChatHolder;

import app.request.ApiRequest;

/**
 * msg, question, timeMillis, url2Object, replyType, actionStr, replyStr and tags are rewritten on
 * every handled reply. The url, url2, template, alicekm, commentStatus and isSimilarMatch fields
 * keep their previous values when a reply lacks the matching key.
 */
public final class ChatMessageRequest extends ApiRequest {
    public Long timeMillis;
    public String msg = "";
    public String question = "";
    public String urlTitle = "";
    public String urlContent = "";
    public String url2Title = "";
    public String template;
    public String url2Content = "";
    public String url2Type = "";
    public String url2Id = "";
    public String actionStr = "";
    public String replyStr = "";
    public String commentStatus = "0";
    public String isSimilarMatch = "";

    public ArrayList<ChatMessage> tags = new ArrayList<>();

    public JsonMessage url2Object;
    public String replyType;

    public String alicekmType = "";
    public String alicekmId = "";
    public String originalData = "";

    /**
     * imgFlag is dereferenced with equals, so it must not be null. Any value other than "1" leaves
     * the imgFlag key out, and aiwaCall false leaves answer_type out.
     */
    public ChatMessageRequest(String message, String imgFlag, boolean aiwaCall) {
        params = new HashMap<>();
        params.put("msg", message);
        if(imgFlag.equals("1")){
            params.put("imgFlag", imgFlag);
        }
        if(aiwaCall) {
            params.put("answer_type", "wildcard");
        }
        route = "alice.message.chat";
    }

    @Override
    public void handle(JsonMessage params) {
        // A reply carrying a feedback key returns before anything changes, so tags and the fields
        // still hold the previous reply.
        if (params.hasKey("feedback")) {
            return;
        }
        tags.clear();
        originalData = params.rawJson;

        if(params.hasKey("isSimilarMatch")){
            isSimilarMatch = params.getString("isSimilarMatch");
        }

        // commentStatus becomes "1" only for an alicekm type of "faq" and "0" for any other type.
        // If alicekm has no type key, commentStatus and the alicekm fields stay as they were.
        if (params.hasKey("alicekm")) {
            JsonMessage json1 = params.getObject("alicekm");
            if(json1!=null && json1.hasKey("type")) {
                alicekmType = json1.getString("type");
                alicekmId = json1.getString("id");
                if (json1.getString("type").equals("faq")) {
                    commentStatus = "1";
                } else {
                    commentStatus = "0";
                }
            }
        }

        // replyType is "1" only when alicekm's type is "wildcard", and "0" otherwise, including
        // when alicekm is absent. For {"alicekm":{"type":"wildcard"}} this gives replyType "1" and
        // commentStatus "0".
        JsonMessage json1 = params.getObject("alicekm");
        if(json1 != null) {
            String type = json1.getString("type");
            if(type != null && type.equals("wildcard")){
                replyType = "1";
            }else{
                replyType = "0";
            }
        } else {
            replyType = "0";
        }

        msg = params.getString("msg");
        question = params.getString("question");
        timeMillis = params.getLong("timeMillis");
        JsonMessage url = params.getObject("url");
        if (url != null) {
            urlTitle = url.getString("title");
            urlContent = url.getString("content");
        }
        if(params.hasKey("template")) {
            template = params.getString("template");
        }
        url2Object = params.getObject("url2");
        if (url2Object != null) {
            url2Title = url2Object.getString("title");
            url2Content = url2Object.getString("content");
            url2Type = url2Object.getString("type");
            url2Id = url2Object.getString("id");
        }

        // Actions are joined with "|" only between items, so action values "a" and "b" give
        // actionStr "a|b". The reply texts line up by position in replyStr.
        StringBuilder action = new StringBuilder();
        StringBuilder reply = new StringBuilder();

        List<JsonMessage> actions = params.getList("actions");
        for (int i = 0; i < actions.size(); i++) {
            JsonMessage JsonMessage = actions.get(i);
            if (JsonMessage != null) {
                action.append(JsonMessage.getString("action"));
                if(i!=actions.size()-1)
                    action.append("|");
                reply.append(JsonMessage.getString("reply"));
                if(i!=actions.size()-1)
                    reply.append("|");
            }
        }
        actionStr = action.toString();
        replyStr = reply.toString();

        // Each non-null tag entry becomes a ChatMessage holding only its name and id, kept in
        // reply order.
        List<JsonMessage> tagList = params.getList("tags");
        for (int i = 0; i < tagList.size(); i++) {
            JsonMessage tagsJson = tagList.get(i);
            if (tagsJson != null) {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.tagName = tagsJson.getString("name");
                chatMessage.tagId = tagsJson.getInteger("id");
                tags.add(chatMessage);
            }
        }

        // FaqTask gets the raw reply JSON on its own thread and runs alongside the rest of this
        // method.
        if(!MessageUtils.isBlank(originalData)) {
            Thread thread = new Thread(new FaqTask(originalData));
            thread.start();
        }

        // Values may be null, for example template when no reply has carried a template key.
        // tagName and tagId are added only when there is a tag, and then from the last tag only.
        HashMap<String, String> chatMessageMap = new HashMap<>();
        chatMessageMap.put("timeStamp", Long.toString(timeMillis));
        chatMessageMap.put("msg", msg);
        chatMessageMap.put("commentStatus", commentStatus);
        chatMessageMap.put("template", template);
        chatMessageMap.put("urlTitle", urlTitle);
        chatMessageMap.put("urlContent", urlContent);
        chatMessageMap.put("url2Title", url2Title);
        chatMessageMap.put("url2Content", url2Content);
        chatMessageMap.put("url2Type", url2Type);
        chatMessageMap.put("url2Id", url2Id);
        chatMessageMap.put("actionStr", actionStr);
        chatMessageMap.put("replyStr", replyStr);
        chatMessageMap.put("replyType", replyType);
        chatMessageMap.put("question", question);
        chatMessageMap.put("alicekmType", alicekmType);
        chatMessageMap.put("alicekmId", alicekmId);
        chatMessageMap.put("originalData", originalData);
        chatMessageMap.put("isSimilarMatch", isSimilarMatch);
        if (tags != null && tags.size() > 0) {
            ChatMessage hotChatTag = tags.get(tags.size() - 1);
            chatMessageMap.put("tagName", hotChatTag.tagName);
            chatMessageMap.put("tagId", String.valueOf(hotChatTag.tagId));
        }

        // Either holder may be null, and each is served on its own, so when both are set the same
        // map is delivered twice.
        final ChatMainActivity chatActivity = ChatHolder.chatActivity;
        final ChatFragment chatFragment = ChatHolder.chatFragment;
        if (chatActivity != null) {
            // A url2 object whose type is not "9" sends the map, without the tags, to a
            // BackgroundTask thread. No url2, or type "9", hands the map and the tags list to
            // addBotReplies on the calling thread.
            if(url2Object != null && !MessageUtils.equalsSafe("9", url2Type)){
                BackgroundTask backgroundTak = new BackgroundTask(chatMessageMap);
                Thread thread = new Thread(backgroundTak, "窗口一");
                thread.start();
            }else {
                chatActivity.addBotReplies(chatMessageMap, tags);
            }
        }

        if (chatFragment != null) {
            if(url2Object != null && !MessageUtils.equalsSafe("9", url2Type)){
                BackgroundTask backgroundTak = new BackgroundTask(chatMessageMap);
                Thread thread = new Thread(backgroundTak, "窗口一");
                thread.start();
            }else {
                chatFragment.addBotReplies(chatMessageMap, tags);
            }
        }
    }
}
