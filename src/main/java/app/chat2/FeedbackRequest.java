/*
 * Sends rating feedback to the server and applies the server's reply to whichever chat views are
 * open. The three-argument constructor sets mode 1 for a star rating with chosen options and free
 * text. The two-argument constructor sets mode 0 for a like or dislike on one message, identified
 * by its time in milliseconds. In mode 0, handle finds the message whose id matches the echoed
 * time and whose status is 1, then stores the ticket, new status and feedback text. The other mode
 * clears SdkConfig.loggedIn, closes every status-1 message and may reload the list.
 * ChatHolder.chatActivity and ChatHolder.chatFragment are each updated, with the same rules, when
 * non-null.
 */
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
    /**
     * Selects the reply handling in handle: 0 for a single-message like, any other value for a
     * session rating.
     */
    public final int mode;

    public FeedbackRequest(int starIndex, JSONArray chooseList, String elseMsg) {
        super();
        this.mode = 1;
        HashMap<String, Object> requestParams = new HashMap<>();
        this.params = requestParams;
        requestParams.put("choose_list", chooseList);
        this.params.put("star_index", starIndex);
        this.params.put("else_msg", elseMsg);
        this.route = "alice.chat.evaluate";
    }

    public FeedbackRequest(String isLike, String timeMillis) {
        super();
        this.mode = 0;
        HashMap<String, Object> requestParams = new HashMap<>();
        this.params = requestParams;
        requestParams.put("isLike", isLike);
        // timeMillis must be a decimal long; a null or non-numeric value throws
        // NumberFormatException here, before anything is sent.
        this.params.put("timeMillis", Long.parseLong(timeMillis));
        this.route = "alice.faq.like";
    }

    @Override
    public void handle(JsonMessage jsonMessage) {
        String string;
        String str;
        boolean z;
        switch (this.mode) {
            case 0:
                // Each view is updated only if it is currently held, so replies with no open view
                // change nothing.
                if (ChatHolder.chatActivity != null) {
                    Long timeMillis = jsonMessage.getLong("timeMillis");
                    String isLike = jsonMessage.getString("isLike");
                    if (jsonMessage.hasKey("feedback")) {
                        string = jsonMessage.getString("feedback");
                    } else {
                        string = "";
                    }
                    // The echoed isLike must parse as an int or handle throws.
                    int parseInt = Integer.parseInt(isLike);
                    String ticketId = jsonMessage.getString("ticketId");
                    ChatMainActivity chatMainActivity = ChatHolder.chatActivity;
                    // Ids are compared as decimal strings, so a timeMillis of 12345 matches a
                    // message whose id is "12345".
                    String messageId = Long.toString(timeMillis.longValue());
                    for (int i = 0; i < chatMainActivity.c.size(); i++) {
                        ChatMessage chatMessage = chatMainActivity.c.get(i);
                        // Only messages still at status 1 change, so a repeated reply leaves
                        // already-answered messages (status 2 or 3) as they are.
                        if (messageId.equals(chatMessage.id) && 1 == chatMessage.status) {
                            chatMessage.ticketId = ticketId;
                            // isLike 1 gives status 2 and isLike 2 gives status 3; any other value
                            // falls back to 2.
                            if (1 == parseInt) {
                                chatMessage.status = 2;
                            } else if (2 == parseInt) {
                                chatMessage.status = 3;
                            } else {
                                chatMessage.status = 2;
                            }
                            // A missing "feedback" key yields an empty string, which leaves the
                            // feedback fields untouched.
                            if (string != null && !string.equals("")) {
                                chatMessage.feedbackFlag = 1;
                                chatMessage.feedbackText = string;
                            }
                        }
                    }
                    // Called after the loop even when no message matched.
                    chatMainActivity.i();
                }
                // Same update as above, applied to the fragment's sessionMessages and followed by
                // updateMessageList.
                if (ChatHolder.chatFragment != null) {
                    Long timeMillis = jsonMessage.getLong("timeMillis");
                    String isLike = jsonMessage.getString("isLike");
                    if (jsonMessage.hasKey("feedback")) {
                        string = jsonMessage.getString("feedback");
                    } else {
                        string = "";
                    }
                    int parseInt = Integer.parseInt(isLike);
                    String ticketId = jsonMessage.getString("ticketId");
                    ChatFragment chatFragment = ChatHolder.chatFragment;
                    String messageId = Long.toString(timeMillis.longValue());
                    for (int i = 0; i < chatFragment.sessionMessages.size(); i++) {
                        ChatMessage chatMessage = chatFragment.sessionMessages.get(i);
                        if (messageId.equals(chatMessage.id) && 1 == chatMessage.status) {
                            chatMessage.ticketId = ticketId;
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
                    chatFragment.updateMessageList();
                    return;
                }
                return;
            default:
                // Handles replies to the rating request; clearing loggedIn makes the next
                // ChatRequest message attach recorded logs again.
                SdkConfig sdkConfig = SdkConfig.SingletonHolder.INSTANCE;
                sdkConfig.loggedIn = false;
                if (ChatHolder.chatActivity != null) {
                    if (jsonMessage.hasKey("")) {
                        str = jsonMessage.getString("");
                    } else {
                        str = "";
                    }
                    // rateStore is optional; an absent key leaves rateInfo unset.
                    if (jsonMessage.hasKey("rateStore")) {
                        string = jsonMessage.getString("rateStore");
                    } else {
                        string = "";
                    }
                    ChatMainActivity chatMainActivity = ChatHolder.chatActivity;
                    chatMainActivity.Q = true;
                    for (int i = 0; i < chatMainActivity.h.size(); i++) {
                        ChatMessage chatMessage = chatMainActivity.h.get(i);
                        // Every open message is closed, whatever its id, because a rating covers
                        // the whole session.
                        if (1 == chatMessage.status) {
                            chatMessage.status = 2;
                            // rateInfo is stored only alongside non-empty feedback text; a
                            // rateStore value alone is ignored.
                            if (str != null && !str.equals("")) {
                                chatMessage.feedbackFlag = 1;
                                chatMessage.feedbackText = str;
                                if (string != null && !string.equals("")) {
                                    chatMessage.rateInfo = string;
                                }
                            }
                        }
                    }
                    chatMainActivity.h();
                    chatMainActivity.q(false);
                    // z is true when any one of O, P or M is set, and then e() runs instead of the
                    // H branch.
                    if (!chatMainActivity.O && !chatMainActivity.P && !chatMainActivity.M) {
                        z = false;
                    } else {
                        z = true;
                    }
                    if (z) {
                        chatMainActivity.e();
                    } else if (chatMainActivity.H) {
                        SdkConfig sdkConfig2 = SdkConfig.SingletonHolder.INSTANCE;
                        // While an upload is in progress H stays true, so a later reply can still
                        // take this branch.
                        if (!sdkConfig2.uploading) {
                            chatMainActivity.H = false;
                            chatMainActivity.j(1);
                            chatMainActivity.runOnUiThread(new ChatListInitRunnable(chatMainActivity));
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
                    ChatFragment chatFragment = ChatHolder.chatFragment;
                    // Marked before the loop so the flag is set even when no message is at status
                    // 1.
                    chatFragment.evaluated = true;
                    for (int i = 0; i < chatFragment.chatMessages.size(); i++) {
                        ChatMessage chatMessage = chatFragment.chatMessages.get(i);
                        if (1 == chatMessage.status) {
                            chatMessage.status = 2;
                            if (str != null && !str.equals("")) {
                                chatMessage.feedbackFlag = 1;
                                chatMessage.feedbackText = str;
                                if (string != null && !string.equals("")) {
                                    chatMessage.rateInfo = string;
                                }
                            }
                        }
                    }
                    chatFragment.refreshMessageList();
                    SdkConfig sdkConfig3 = SdkConfig.SingletonHolder.INSTANCE;
                    // reloadPending is cleared only when no upload is running; otherwise it stays
                    // set for a later reply.
                    if (chatFragment.reloadPending && !sdkConfig3.uploading) {
                        chatFragment.reloadPending = false;
                        chatFragment.setViewState(1);
                        // A fragment that is no longer attached has no activity, so the list
                        // update is skipped but the input is still shown.
                        if (chatFragment.getActivity() != null) {
                            chatFragment.getActivity().runOnUiThread(new MessageListUpdater(chatFragment));
                        }
                        chatFragment.setInputVisible(true);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
