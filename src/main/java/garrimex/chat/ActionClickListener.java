package garrimex.chat;

import android.app.Activity;
import android.view.View;

import com.ljoy.chatbot.ChatMainActivity;

import app.chat6.SdkConfig;
import core.ChatHolder;
import history.ChatHistory;
import app.model2.ChatMessage;
import garrimex.ui.ChatFragment;

/**
 * Handles a tap on the alert icon of a message that failed to send: ChatHistory sends it again
 * (a text message as text, an image or video by uploading its file again) for each registered chat
 * UI.
 */
public class ActionClickListener implements View.OnClickListener {

    public final RightMessageView item;

    public ActionClickListener(RightMessageView item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Ignore clicks while the chatReady flag is set
        if (SdkConfig.SingletonHolder.INSTANCE.chatReady) {
            // Every click is ignored while chatReady is true.
            return;
        }

        // Extract message model data
        Object model = item.data;

        // item.data must be a ChatMessage, or these casts throw.
        String actionType = ((ChatMessage) model).imgFlag;
        String text = ((ChatMessage) model).msg;
        String actionData = ((ChatMessage) model).timeStamp;
        String actionParam = ((ChatMessage) model).localFilePath;

        Activity context = (Activity) item.context;

        ChatMainActivity chatActivity = ChatHolder.chatActivity;
        ChatFragment chatFragment = ChatHolder.chatFragment;

        // Dispatch to each active chat UI
        if (chatActivity != null) {
            // Type "0" goes to dispatchManual without actionParam. Other types go to dispatch with
            // it. The extra is applied before either call.
            boolean isManual = "0".equals(actionType);
            ChatHistory.applyActivityExtra(chatActivity, actionData);
            if (isManual) {
                ChatHistory.dispatchManual(
                        actionType,
                        text,
                        context,
                        chatActivity,
                        chatFragment
                );
            } else {
                ChatHistory.dispatch(
                        actionType,
                        text,
                        actionParam,
                        context,
                        chatActivity,
                        chatFragment
                );
            }
        }
        // Both blocks pass both UIs, so with both registered the dispatch runs twice.
        if (chatFragment != null) {
            boolean isManual = "0".equals(actionType);
            ChatHistory.applyFragmentExtra(chatFragment, actionData);
            if (isManual) {
                ChatHistory.dispatchManual(
                        actionType,
                        text,
                        context,
                        chatActivity,
                        chatFragment
                );
            } else {
                ChatHistory.dispatch(
                        actionType,
                        text,
                        actionParam,
                        context,
                        chatActivity,
                        chatFragment
                );
            }
        }
    }
}
