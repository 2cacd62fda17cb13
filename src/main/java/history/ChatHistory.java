package history;

import android.app.Activity;

import com.ljoy.chatbot.ChatMainActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.chat.util.MediaUploader;
import app.chat2.ChatRequest;
import app.faq2.TaskRunner;
import app.model2.ChatMessage;
import event.EventMessage;
import garrimex.ui.ChatFragment;

import app.chat6.SdkConfig;
import app.model2.WelcomeConfig;
import core.ChatHolder;

/**
 * The user's own messages of the support chat as they go out: each one joins the message list of
 * the chat page shown in the given activity, as the current user's message.
 */
public final class ChatHistory {

    /** True while the support chat is switched on in the SDK settings. */
    public static boolean isEnabled() {
        return SdkConfig.SingletonHolder.INSTANCE.chatEnabled;
    }

    /** message holds "msg" and "timeStamp" (and "msgStatus" when known). */
    public static void save(Map<String, String> message, Activity activity) {
        WelcomeConfig user = SdkConfig.SingletonHolder.INSTANCE.eventQueue;
        if (ChatHolder.chatActivity != null && ChatHolder.chatActivity == activity) {
            ChatHolder.chatActivity.addUserMessage(user.id, user.type, message, 0);
        } else if (ChatHolder.chatFragment != null && ChatHolder.chatFragment.getActivity() == activity) {
            ChatHolder.chatFragment.addUserMessage(user.id, user.type, message, 0);
        }
    }

    public static void saveMessage(Map<String, String> message, Activity activity) {
        save(message, activity);
    }

    /** Takes the failed message stamped timeStamp out of the activity's list before it goes out again. */
    public static void applyActivityExtra(ChatMainActivity activity, String timeStamp) {
        removeStamped(activity.messageList, timeStamp);
    }

    /** The same for the chat fragment's lists. */
    public static void applyFragmentExtra(ChatFragment fragment, String timeStamp) {
        removeStamped(fragment.chatMessages, timeStamp);
        removeStamped(fragment.sessionMessages, timeStamp);
    }

    /** Sends a failed text message again, under a new time stamp. */
    public static void dispatchManual(String type, String text, Activity context, ChatMainActivity activity, ChatFragment fragment) {
        String timeStamp = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> map = new HashMap<>();
        map.put("timeStamp", timeStamp);
        map.put("msg", text);
        save(map, context);
        TaskRunner.post(new EventMessage(new ChatRequest(text, type, Long.valueOf(timeStamp))), "\u7a97\u53e3\u4e00");
    }

    /** Sends a failed image or video message again: its local file is uploaded once more. */
    public static void dispatch(String type, String text, String localPath, Activity context, ChatMainActivity activity, ChatFragment fragment) {
        if (localPath != null && context != null) {
            MediaUploader.uploadMedia(context, new File(localPath.startsWith("file://") ? localPath.substring(7) : localPath));
        }
    }

    private static void removeStamped(List<ChatMessage> messages, String timeStamp) {
        if (messages == null || timeStamp == null) return;
        for (Iterator<ChatMessage> it = messages.iterator(); it.hasNext(); ) {
            if (timeStamp.equals(it.next().timeStamp)) it.remove();
        }
    }
}
