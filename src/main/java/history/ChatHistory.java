package history;

import android.app.Activity;

import java.util.Map;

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
}
