/*
 * Sends the nickname taken from the params map through sendMessage, with an empty label and a
 * final argument of 1.
 */
package app.chat.callbacks;

import com.ljoy.chatbot.ChatMainActivity;

import java.util.Map;

public class NicknameSendRunnable implements Runnable {
    private final ChatMainActivity activity;
    private final Map params;

    public NicknameSendRunnable(ChatMainActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        String nickname = "";
        // Without a "nickname" key, the text sent is the empty string.
        if (params.containsKey("nickname")) {
            nickname = (String) params.get("nickname");
        }
        activity.sendMessage(nickname, "", params, 1);
    }
}
