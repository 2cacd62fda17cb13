/*
 * Logs in with a caller-supplied map under route "login" and applies the login reply to the chat
 * screens held in ChatHolder. handle reads re_type, which defaults to 1. Type 2 rebuilds chat
 * history and refreshes each screen's view state. Type 1 rebuilds history, may replay the reply's
 * msgs through handleMessages, and switches to human chat when SdkConfig enables it. Any other
 * re_type does neither. handleMessages posts stored user questions on the UI thread and builds
 * each bot reply in the instance fields, resetting them after every reply. isLoggingIn is cleared
 * at the end of handle.
 */
package app.chat2;

import com.ljoy.chatbot.ChatMainActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garrimex.ui.BotMessageTask;
import garrimex.ui.ChatFragment;

import app.chat.callbacks.ChatSendRunnable;
import app.chat.util.ChatConnectionHelper;
import app.chat6.SdkConfig;
import app.chat7.JsonMessage;
import app.chatbot.AliceBotManager;
import app.faq2.FaqStore;
import app.util.MapUtils;

import core.ChatHolder;

import app.request.ApiRequest;

public class LoginRequest extends ApiRequest {
    public String msg;
    public Long timeMillis;
    /**
     * msgId holds the value ChatHistory.processParams returns on the re_type 1 path.
     * handleMessages zeroes it, so handle saves and restores it around that call.
     */
    public long msgId;
    public String urlTitle;
    public String urlContent;
    public String url2Title;
    public String url2Content;
    public String url2Type;
    public String url2Id;
    public String actionStr;
    public String replyStr;
    public String template;
    public String commentStatus = "0";
    public String isSimilarMatch = "";
    public LoginRequest(Map<String, Object> data) {
        params = data;
        route = "login";
    }
    @Override
    public void handle(JsonMessage params) {
        // A missing re_type counts as 1, so a reply like {"msgs":[...]} takes the full login path,
        // while {"re_type":2} only reloads history and refreshes the screens.
        int re_type;
        if(params.getInteger("re_type")!=null) {
            re_type = params.getInteger("re_type");
        }else{
            re_type = 1;
        }
        ChatMainActivity chatActivity = ChatHolder.chatActivity;
        ChatFragment chatFragment = ChatHolder.chatFragment;
        if (re_type == 2) {
            // The return value is dropped here; only the re_type 1 path keeps it as msgId.
            ChatHistory.reset().processParams(params, false);
            // The static blockStateRefresh flag skips the whole refresh for the activity. The
            // fragment is gated by its own flag below, so one screen can refresh while the other
            // is blocked.
            if (chatActivity != null && !ChatMainActivity.blockStateRefresh) {
                // The newest message's timeStamp is saved before the refresh; with an empty list
                // nothing is saved.
                if (chatActivity.chatMessages.size() > 0) {
                    FaqStore.getDefaultInstance()
                            .saveChatTimeStamp(chatActivity.chatMessages.get(chatActivity.chatMessages.size() - 1)
                                    .timeStamp);
                }

                chatActivity.setViewState(2);
                chatActivity.refreshMessageList();

                // shouldKeepPending works as a one-shot: when set, it marks the conversation
                // pending and is cleared. The next re_type 2 reply then clears
                // isPendingConversation unless the flag was set again.
                if (chatActivity.shouldKeepPending) {
                    chatActivity.isPendingConversation = true;
                    chatActivity.shouldKeepPending = false;
                } else {
                    chatActivity.isPendingConversation = false;
                }

                chatActivity.hasUnread = false;
            }
            if (chatFragment != null && !ChatFragment.blockStateRefresh) {
                if (chatFragment.chatMessages.size() > 0) {
                    FaqStore.getDefaultInstance()
                            .saveChatTimeStamp(chatFragment.chatMessages.get(chatFragment.chatMessages.size() - 1)
                                    .timeStamp);
                }

                chatFragment.setViewState(2);
                chatFragment.refreshMessageList();

                if (chatFragment.shouldKeepPending) {
                    chatFragment.isPendingConversation = true;
                    chatFragment.shouldKeepPending = false;
                } else {
                    chatFragment.isPendingConversation = false;
                }

                chatFragment.hasUnread = false;
            }
        } else if (re_type == 1) {
            msgId = ChatHistory.reset().processParams(params, true);

            // Replay needs a msgs key and localSendDone false, and when AliceBotManager.isBusy is
            // true it also needs isRunning false. So isBusy true with isRunning true skips the
            // replay, while isBusy false ignores isRunning.
            boolean needProcessLogin = !AliceBotManager.isBusy ? params.hasKey("msgs") && !ChatConnectionHelper.localSendDone : params.hasKey("msgs") && !ChatConnectionHelper.localSendDone && !AliceBotManager.isRunning;

            if (needProcessLogin) {
                // handleMessages sets msgId to 0 after each bot reply, so the history id is saved
                // and put back for the timestamp saved below.
                long loginMsgId = msgId;
                handleMessages(params, chatActivity, chatFragment);
                msgId = loginMsgId;
            }

            // Both isWaitingReply flags are set before either screen starts switching. The
            // timestamp saved is the history msgId, not any message's timeMillis.
            if (SdkConfig.SingletonHolder.INSTANCE.humanChatEnabled) {
                FaqStore.getDefaultInstance().saveChatTimeStamp(Long.toString(msgId));

                if (chatActivity != null) {
                    chatActivity.isWaitingReply = true;
                }
                if (chatFragment != null) {
                    chatFragment.isWaitingReply = true;
                }

                if (chatActivity != null) {
                    chatActivity.switchToHumanChatAsync();
                }
                if (chatFragment != null) {
                    chatFragment.switchToHumanChatAsync();
                }
            }
        }

        // Reached for every re_type value, including ones neither branch handles, as long as
        // nothing above throws.
        SdkConfig.SingletonHolder.INSTANCE.isLoggingIn = false;
    }

    /**
     * params must hold msgs, since its string form is dereferenced with length(); handle only
     * calls this after checking the key.
     */
    public final void handleMessages(JsonMessage params, ChatMainActivity chatActivity, ChatFragment chatFragment) {
        boolean hasMoreEvents = SdkConfig.SingletonHolder.INSTANCE.eventQueue.hasAnotherWelcome();
        String msgs = params.getString("msgs");

        // The raw msgs string is cached only when the event queue has no further welcome event and
        // the string is not empty.
        if (!hasMoreEvents && msgs.length() > 0){
            ChatConnectionHelper.cachedMessageJson = msgs;
        }

        List<JsonMessage> jsonArray = params.getList("msgs");
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonMessage msgJson = jsonArray.get(i);
            if(msgJson != null) {
                // A non-empty question becomes a user message, and an imgFlag key with any value
                // sets imgFlag to "1". It is posted with the event queue's id and type to the
                // activity's UI thread, and to the fragment only while the fragment is attached to
                // an activity.
                if(msgJson.hasKey("question") && !msgJson.getString("question").equals("")){
                    HashMap<String, String> chatMessageMap = MapUtils.newMap("msg", msgJson.getString("question"));
                    if(msgJson.hasKey("imgFlag")){
                        chatMessageMap.put("imgFlag", "1");
                    }
                    if (chatActivity != null) {
                        chatActivity.runOnUiThread(new ChatSendRunnable(chatActivity, SdkConfig.SingletonHolder.INSTANCE.eventQueue.id, SdkConfig.SingletonHolder.INSTANCE.eventQueue.type, chatMessageMap));
                    }

                    if (chatFragment != null) {
                        if(chatFragment.getActivity() != null) {
                            chatFragment.getActivity().runOnUiThread(new BotMessageTask(chatFragment, SdkConfig.SingletonHolder.INSTANCE.eventQueue.id, SdkConfig.SingletonHolder.INSTANCE.eventQueue.type, chatMessageMap));

                        }
                    }
                }
                // One entry may carry both a question and a msg; the question is posted first,
                // then the bot reply is added.
                if(msgJson.hasKey("msg") && !msgJson.getString("msg").equals("")){
                    if(msgJson.hasKey("isSimilarMatch")){
                        isSimilarMatch = msgJson.getString("isSimilarMatch");
                    }
                    // For type "faq", isLike "1" gives commentStatus "2", "2" gives "3", and any
                    // other value or no isLike gives "1". Any other type gives "0". No type leaves
                    // commentStatus as it is, which is "0" on the first entry and after each
                    // reset.
                    if (msgJson.hasKey("alicekm")) {
                        JsonMessage alicekmJson = msgJson.getObject("alicekm");
                        if(alicekmJson.hasKey("type")){
                            if(alicekmJson.getString("type").equals("faq")) {
                                //是否需要评论
                                if (alicekmJson.hasKey("isLike")) {
                                    String isLike = alicekmJson.getString("isLike");
                                    switch (isLike) {
                                        default:
                                            commentStatus = "1";
                                            break;
                                        case "1":
                                            commentStatus = "2";
                                            break;
                                        case "2":
                                            commentStatus = "3";
                                            break;
                                    }
                                } else {
                                    commentStatus = "1";
                                }
                            }else{
                                commentStatus = "0";
                            }
                        }
                    }
                    msg = msgJson.getString("msg");
                    timeMillis = msgJson.getLong("timeMillis");
                    // Entries without timeMillis are stamped with the current time.
                    if(timeMillis==null) {
                        timeMillis = System.currentTimeMillis();
                    }
                    // The url, url2 and template fields change only when present. They start null,
                    // so a first entry without them puts nulls in the map, while later entries put
                    // "".
                    JsonMessage urlJson = msgJson.getObject("url");
                    if(urlJson!=null) {
                        urlTitle = urlJson.getString("title");
                        urlContent = urlJson.getString("content");
                    }

                    if(msgJson.hasKey("template")){
                        template = msgJson.getString("template");
                    }

                    JsonMessage url2Json = msgJson.getObject("url2");
                    if(url2Json!=null) {
                        url2Title = url2Json.getString("title");
                        url2Content = url2Json.getString("content");
                        url2Type = url2Json.getString("type");
                        url2Id = url2Json.getString("id");
                    }
                    // Unlike ChatMessageRequest, every action and reply is followed by "|", so
                    // actions "a" and "b" give actionStr "a|b|".
                    StringBuilder builder1 = new StringBuilder();
                    StringBuilder builder2 = new StringBuilder();
                    List<JsonMessage> actions = msgJson.getList("actions");
                    for (int j = 0; j < actions.size(); j++) {
                        JsonMessage jsonMessage = actions.get(j);
                        if (jsonMessage != null) {
                            builder1.append(jsonMessage.getString("action"));
                            builder1.append("|");
                            builder2.append(jsonMessage.getString("reply"));
                            builder2.append("|");
                        }
                    }

                    actionStr = builder1.toString();
                    replyStr = builder2.toString();

                    // isRunning set here also feeds the needProcessLogin check in handle on later
                    // logins while isBusy is true.
                    AliceBotManager.isRunning = true;

                    // This map has no replyType, question, alicekm or tag entries, and
                    // addBotReplies gets null instead of a tag list.
                    HashMap<String, String> botReplyMap = new HashMap<>();

                    botReplyMap.put("timeStamp", Long.toString(timeMillis));
                    botReplyMap.put("msg", msg);
                    botReplyMap.put("commentStatus", commentStatus);
                    botReplyMap.put("template", template);
                    botReplyMap.put("urlTitle", urlTitle);
                    botReplyMap.put("urlContent", urlContent);
                    botReplyMap.put("url2Title", url2Title);
                    botReplyMap.put("url2Content", url2Content);
                    botReplyMap.put("url2Type", url2Type);
                    botReplyMap.put("url2Id", url2Id);
                    botReplyMap.put("actionStr", actionStr);
                    botReplyMap.put("replyStr", replyStr);
                    botReplyMap.put("isSimilarMatch", isSimilarMatch);

                    if (chatActivity != null) {
                        chatActivity.addBotReplies(botReplyMap, null);
                    }

                    if (chatFragment != null) {
                        chatFragment.addBotReplies(botReplyMap, null);
                    }

                    // Fields are reset so the next entry does not inherit this one's values.
                    // isSimilarMatch is not reset, so it carries over to later entries that lack
                    // the key.
                    msgId = 0;
                    timeMillis = 0L;
                    commentStatus = "0";
                    urlTitle = "";
                    urlContent = "";
                    msg = "";
                    url2Title = "";
                    url2Content = "";
                    url2Type = "";
                    url2Id = "";
                    actionStr = "";
                    replyStr = "";
                    template = "";
                }
            }
        }
    }
}
