/*
 * Handles the chat Send button along two routes chosen by isConnectedToAgent. Without an agent,
 * the text is shown locally through addBotMessage. It is then answered by AliceBotManager when
 * that is busy, or wrapped in a ChatMessageRequest and posted through TaskRunner. With an agent,
 * the text is saved to ChatHistory and posted as a timestamped ChatRequest, or shown with a failed
 * status when the network is unavailable. A disabled button only clears the input.
 */
package garrimex.ui;

import android.view.View;

import java.util.HashMap;

import app.chatbot.AliceBotManager;
import app.chat7.ChatClient;
import app.chat6.SdkConfig;
import app.faq2.TaskRunner;
import event.EventMessage;
import history.ChatHistory;
import app.model2.WelcomeConfig;
import app.chat2.ChatMessageRequest;
import app.chat2.ChatRequest;
import core.ChatHolder;
import app.chat.util.ActivityUtils;
import app.chat.util.ChatConnectionHelper;

/**
 * Handles Send button clicks in ChatFragment.
 */
public class SendClickListener implements View.OnClickListener {
    public final ChatFragment chat;

    public SendClickListener(ChatFragment chat) {
        this.chat = chat;
    }

    @Override
    public void onClick(View view) {
        if (!chat.isConnectedToAgent) {
            // When this connection check fails and the button is enabled, the method returns and
            // the typed text stays in the box.
            if (ChatConnectionHelper.checkConnectionAndReconnect(chat.getActivity())) {
                if (chat.sendButton.isEnabled()) {
                    if (AliceBotManager.isBusy) {
                        WelcomeConfig conf = SdkConfig.Companion.instance.eventQueue;
                        HashMap<String, String> map = new HashMap<>();
                        if (chat.inputEdit == null) return;
                        String txtContent = chat.inputEdit.getText().toString();
                        chat.inputEdit.setText("");
                        if (chat.faqAlertList != null) {
                            chat.faqAlertList.setVisibility(View.GONE);
                        }
                        chat.keywords.clear();
                        chat.subKeywords.clear();
                        map.put("msg", txtContent);
                        // The text is shown locally with conf.id and conf.type; the map holds only
                        // the text, under msg.
                        chat.addBotMessage(conf.id, conf.type, map, 0);
                        if (chat.getActivity() != null) {
                            ActivityUtils.hideKeyboard(chat.getActivity());
                        }
                        AliceBotManager.respond(txtContent);
                    } else if (ChatConnectionHelper.checkConnectionAndReconnect(chat.getActivity())) {
                        WelcomeConfig conf = SdkConfig.Companion.instance.eventQueue;
                        HashMap<String, String> map = new HashMap<>();
                        if (chat.inputEdit == null) return;
                        String txtContent = chat.inputEdit.getText().toString();
                        chat.inputEdit.setText("");
                        if (chat.faqAlertList != null) {
                            chat.faqAlertList.setVisibility(View.GONE);
                        }
                        chat.keywords.clear();
                        chat.subKeywords.clear();
                        map.put("msg", txtContent);
                        chat.addBotMessage(conf.id, conf.type, map, 0);
                        if (chat.getActivity() != null) {
                            ActivityUtils.hideKeyboard(chat.getActivity());
                        }
                        // Both request types here are built with the fixed answer "0", and both
                        // are posted with the same fixed second argument.
                        String answer = "0";
                        ChatMessageRequest requestData = new ChatMessageRequest(txtContent, answer, false);
                        EventMessage event = new EventMessage(requestData);
                        TaskRunner.post(event, "\u7a97\u53e3\u4e00");
                    }
                    return;
                }
            } else {
                if (chat.sendButton.isEnabled()) {
                    return;
                }
            }
            chat.inputEdit.setText("");
        } else {
            // The milliseconds timestamp goes into the history map as a string and into
            // ChatRequest as a long, so both carry the same value.
            String timeStamp = String.valueOf(System.currentTimeMillis());
            // ChatClient's error counter is reset on every click on this route, even when nothing
            // is sent.
            ChatClient.errorCount = 0;
            HashMap<String, String> map = new HashMap<>();
            if (!chat.sendButton.isEnabled()) {
                chat.inputEdit.setText("");
            } else {
                String txtContent = chat.inputEdit.getText().toString();
                chat.inputEdit.setText("");
                chat.keywords.clear();
                chat.subKeywords.clear();
                map.put("timeStamp", timeStamp);
                map.put("msg", txtContent);
                if (chat.getActivity() != null) {
                    ActivityUtils.hideKeyboard(chat.getActivity());
                }
                // Offline text is not posted: msgStatus 2 is stored in the map and the message is
                // only added locally through addUserMessage.
                if (ChatConnectionHelper.isNetworkAvailable(chat.getActivity())) {
                    ChatHistory.save(map, chat.getActivity());
                    ChatHolder.updateTimeStamp(timeStamp);
                    String answer = "0";
                    ChatRequest requestData = new ChatRequest(txtContent, answer, Long.valueOf(timeStamp));
                    EventMessage event = new EventMessage(requestData);
                    TaskRunner.post(event, "\u7a97\u53e3\u4e00");
                } else {
                    map.put("msgStatus", String.valueOf(2));
                    WelcomeConfig conf = SdkConfig.Companion.instance.eventQueue;
                    chat.addUserMessage(conf.id, conf.type, map, 0);
                }
            }
        }
    }
}
