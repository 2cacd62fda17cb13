package app.chat2;

import com.ljoy.chatbot.ChatMainActivity;

import java.util.HashMap;

import org.json.JSONArray;

import app.request.ApiRequest;
import app.chat.callbacks.ChatListInitRunnable;
import app.chat6.SdkConfig;
import app.chat7.JsonMessage;
import app.model2.ChatMessage;
import core.ChatHolder;
import garrimex.ui.ChatFragment;
import garrimex.ui.MessageListUpdater;

public final class FeedbackRequest extends ApiRequest {
    public final int mode;

    public FeedbackRequest(int i, JSONArray jSONArray, String str) {
        super();
        this.mode = 1;
        HashMap<String, Object> hashMap = new HashMap<>();
        this.params = hashMap;
        hashMap.put("choose_list", jSONArray);
        this.params.put("star_index", i);
        this.params.put("else_msg", str);
        this.route = "alice.chat.evaluate";
    }

    public FeedbackRequest(String str, String str2) {
        super();
        this.mode = 0;
        HashMap<String, Object> hashMap = new HashMap<>();
        this.params = hashMap;
        hashMap.put("isLike", str);
        this.params.put("timeMillis", Long.parseLong(str2));
        this.route = "alice.faq.like";
    }

    @Override
    public void handle(JsonMessage jsonMessage) {
        String string;
        String str;
        boolean z;
        switch (this.mode) {
            case 0:
                if (ChatHolder.chatActivity != null) {
                    Long l = jsonMessage.getLong("timeMillis");
                    String string2 = jsonMessage.getString("isLike");
                    if (jsonMessage.hasKey("feedback")) {
                        string = jsonMessage.getString("feedback");
                    } else {
                        string = "";
                    }
                    int parseInt = Integer.parseInt(string2);
                    String string3 = jsonMessage.getString("ticketId");
                    ChatMainActivity chatMainActivity = ChatHolder.chatActivity;
                    String l2 = Long.toString(l.longValue());
                    for (int i = 0; i < chatMainActivity.c.size(); i++) {
                        ChatMessage chatMessage = chatMainActivity.c.get(i);
                        if (l2.equals(chatMessage.id) && 1 == chatMessage.status) {
                            chatMessage.ticketId = string3;
                            if (1 == parseInt) {
                                chatMessage.status = 2;
                            } else if (2 == parseInt) {
                                chatMessage.status = 3;
                            } else {
                                chatMessage.status = 2;
                            }
                            if (string != null && !string.equals("")) {
                                chatMessage.feedbackFlag = 1;
                                chatMessage.feedbackText = string;
                            }
                        }
                    }
                    chatMainActivity.i();
                }
                if (ChatHolder.chatFragment != null) {
                    Long l3 = jsonMessage.getLong("timeMillis");
                    String string4 = jsonMessage.getString("isLike");
                    if (jsonMessage.hasKey("feedback")) {
                        string = jsonMessage.getString("feedback");
                    } else {
                        string = "";
                    }
                    int parseInt2 = Integer.parseInt(string4);
                    String string5 = jsonMessage.getString("ticketId");
                    ChatFragment chatFragment = ChatHolder.chatFragment;
                    String l4 = Long.toString(l3.longValue());
                    for (int i2 = 0; i2 < chatFragment.sessionMessages.size(); i2++) {
                        ChatMessage chatMessage2 = chatFragment.sessionMessages.get(i2);
                        if (l4.equals(chatMessage2.id) && 1 == chatMessage2.status) {
                            chatMessage2.ticketId = string5;
                            if (1 == parseInt2) {
                                chatMessage2.status = 2;
                            } else if (2 == parseInt2) {
                                chatMessage2.status = 3;
                            } else {
                                chatMessage2.status = 2;
                            }
                            if (string != null && !string.equals("")) {
                                chatMessage2.feedbackFlag = 1;
                                chatMessage2.feedbackText = string;
                            }
                        }
                    }
                    chatFragment.updateMessageList();
                    return;
                }
                return;
            default:
                SdkConfig sdkConfig = SdkConfig.SingletonHolder.INSTANCE;
                sdkConfig.loggedIn = false;
                if (ChatHolder.chatActivity != null) {
                    if (jsonMessage.hasKey("")) {
                        str = jsonMessage.getString("");
                    } else {
                        str = "";
                    }
                    if (jsonMessage.hasKey("rateStore")) {
                        string = jsonMessage.getString("rateStore");
                    } else {
                        string = "";
                    }
                    ChatMainActivity chatMainActivity2 = ChatHolder.chatActivity;
                    chatMainActivity2.Q = true;
                    for (int i3 = 0; i3 < chatMainActivity2.h.size(); i3++) {
                        ChatMessage chatMessage3 = chatMainActivity2.h.get(i3);
                        if (1 == chatMessage3.status) {
                            chatMessage3.status = 2;
                            if (str != null && !str.equals("")) {
                                chatMessage3.feedbackFlag = 1;
                                chatMessage3.feedbackText = str;
                                if (string != null && !string.equals("")) {
                                    chatMessage3.rateInfo = string;
                                }
                            }
                        }
                    }
                    chatMainActivity2.h();
                    chatMainActivity2.q(false);
                    if (!chatMainActivity2.O && !chatMainActivity2.P && !chatMainActivity2.M) {
                        z = false;
                    } else {
                        z = true;
                    }
                    if (z) {
                        chatMainActivity2.e();
                    } else if (chatMainActivity2.H) {
                        SdkConfig sdkConfig2 = SdkConfig.SingletonHolder.INSTANCE;
                        if (!sdkConfig2.uploading) {
                            chatMainActivity2.H = false;
                            chatMainActivity2.j(1);
                            chatMainActivity2.runOnUiThread(new ChatListInitRunnable(chatMainActivity2));
                        }
                    }
                }
                if (ChatHolder.chatFragment != null) {
                    if (jsonMessage.hasKey("")) {
                        str = jsonMessage.getString("");
                    } else {
                        str = "";
                    }
                    if (jsonMessage.hasKey("rateStore")) {
                        string = jsonMessage.getString("rateStore");
                    } else {
                        string = "";
                    }
                    ChatFragment chatFragment2 = ChatHolder.chatFragment;
                    chatFragment2.evaluated = true;
                    for (int i4 = 0; i4 < chatFragment2.chatMessages.size(); i4++) {
                        ChatMessage chatMessage4 = chatFragment2.chatMessages.get(i4);
                        if (1 == chatMessage4.status) {
                            chatMessage4.status = 2;
                            if (str != null && !str.equals("")) {
                                chatMessage4.feedbackFlag = 1;
                                chatMessage4.feedbackText = str;
                                if (string != null && !string.equals("")) {
                                    chatMessage4.rateInfo = string;
                                }
                            }
                        }
                    }
                    chatFragment2.refreshMessageList();
                    SdkConfig sdkConfig3 = SdkConfig.SingletonHolder.INSTANCE;
                    boolean z2 = chatFragment2.reloadPending;
                    if (z2 && !sdkConfig3.uploading) {
                        chatFragment2.reloadPending = false;
                        chatFragment2.setViewState(1);
                        if (chatFragment2.getActivity() != null) {
                            chatFragment2.getActivity().runOnUiThread(new MessageListUpdater(chatFragment2));
                        }
                        chatFragment2.setInputVisible(true);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
