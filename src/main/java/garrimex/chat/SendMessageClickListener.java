/*
 * Sends a suggested message when its option is tapped in a bot reply. For a reply of similar type
 * 0 or 1, it first reports the choice through a SimilarMatchStatsTask on a new thread. Then, for
 * each chat UI registered in ChatHolder, it adds the text through addBotMessage. While
 * AliceBotManager is busy, the text is handed to that manager. Otherwise, after a connection
 * check, it is sent as a ChatMessageRequest on a background thread and the input box is cleared.
 * Both keyword lists are cleared either way.
 */
package garrimex.chat;

import android.view.View;

import com.ljoy.chatbot.ChatMainActivity;

import java.util.HashMap;
import java.util.Map;

import app.chatbot.AliceBotManager;
import app.chat.callbacks.ClearInputRunnable;
import app.chat6.SdkConfig;
import core.ChatHolder;
import event.EventMessage;
import app.util.MapUtils;
import app.chat2.ChatMessageRequest;
import garrimex.ui.ChatFragment;
import garrimex.ui.ClearInputTask;
import app.chat.util.ChatConnectionHelper;
import app.chat.util.MessageUtils;
import util.SimilarMatchStats;
import app.chat.util.SimilarMatchStatsTask;

public class SendMessageClickListener implements View.OnClickListener {

    public final LeftMessageView chatTarget;
    public final String message;

    public SendMessageClickListener(LeftMessageView chatTarget, String message) {
        this.chatTarget = chatTarget;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // Start the similar match stats task
        if (!MessageUtils.isBlank(chatTarget.data.similarType)
                && (chatTarget.data.similarType.equals("0") || chatTarget.data.similarType.equals("1"))) {

            String similarId = chatTarget.data.similarId;
            Map<String, String> statsParams = SimilarMatchStats.params;

            new Thread(
                    new SimilarMatchStatsTask(message, similarId)
            ).start();
        }

        // Chat activity flow
        if (ChatHolder.chatActivity != null) {
            // While AliceBotManager.isBusy is set, the message goes to AliceBotManager.respond
            // with no connection check and no server request.
            if (AliceBotManager.isBusy) {
                ChatMainActivity chatActivity = ChatHolder.chatActivity;
                HashMap<String, String> data = new HashMap<>();
                data.put("msg", message);

                chatActivity.addBotMessage(
                        SdkConfig.SingletonHolder.INSTANCE.eventQueue.id,
                        SdkConfig.SingletonHolder.INSTANCE.eventQueue.type,
                        data,
                        0
                );

                AliceBotManager.respond(message);
                chatActivity.keywords.clear();
                chatActivity.subKeywords.clear();
            } else {
                ChatMainActivity chatActivity = ChatHolder.chatActivity;
                // When the check fails, nothing is added, sent or cleared for the activity.
                if (ChatConnectionHelper.checkConnectionAndReconnect(chatActivity)) {

                    HashMap<String, String> data = MapUtils.mapOf("msg", message);
                    chatActivity.addBotMessage(
                            SdkConfig.SingletonHolder.INSTANCE.eventQueue.id,
                            SdkConfig.SingletonHolder.INSTANCE.eventQueue.type,
                            data,
                            0
                    );

                    ChatMessageRequest req = new ChatMessageRequest(
                            message,
                            "0",
                            false
                    );
                    // The request runs on a separate named thread, so sending does not block the
                    // click handler.
                    new Thread(
                            new EventMessage(req),
                            "窗口一"
                    ).start();

                    // runOnUiThread runs the task at once when it is called from the UI thread, as
                    // a click handler is.
                    chatActivity.runOnUiThread(
                            new ClearInputRunnable(chatActivity)
                    );

                    chatActivity.keywords.clear();
                    chatActivity.subKeywords.clear();
                }
            }
        }

        // Chat fragment flow
        if (ChatHolder.chatFragment != null) {
            // This block is independent of the activity block: with both registered, each adds and
            // handles the message on its own.
            if (AliceBotManager.isBusy) {
                ChatFragment fragment = ChatHolder.chatFragment;
                HashMap<String, String> data = new HashMap<>();
                data.put("msg", message);

                fragment.addBotMessage(
                        SdkConfig.SingletonHolder.INSTANCE.eventQueue.id,
                        SdkConfig.SingletonHolder.INSTANCE.eventQueue.type,
                        data,
                        0
                );

                AliceBotManager.respond(message);
                fragment.keywords.clear();
                fragment.subKeywords.clear();
            } else {
                ChatFragment fragment = ChatHolder.chatFragment;
                // The fragment's host activity is what the connection check receives.
                if (ChatConnectionHelper.checkConnectionAndReconnect(fragment.getActivity())) {
                    HashMap<String, String> data = MapUtils.mapOf("msg", message);
                    fragment.addBotMessage(
                            SdkConfig.SingletonHolder.INSTANCE.eventQueue.id,
                            SdkConfig.SingletonHolder.INSTANCE.eventQueue.type,
                            data,
                            0
                    );

                    ChatMessageRequest req = new ChatMessageRequest(
                            message,
                            "0",
                            false
                    );
                    new Thread(
                            new EventMessage(req),
                            "窗口一"
                    ).start();

                    // getActivity can return null once the fragment is detached. In that case the
                    // input clear is skipped, but the keywords below are still cleared.
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().runOnUiThread(
                                new ClearInputTask(fragment)
                        );
                    }

                    fragment.keywords.clear();
                    fragment.subKeywords.clear();
                }
            }
        }
    }
}
