/*
 * Holds a send until it runs; run passes the stored text, label and params to the activity's
 * sendMessage with a final argument of 0, where the nickname sender passes 1.
 */
package app.chat.callbacks;

import com.ljoy.chatbot.ChatMainActivity;

import java.util.Map;

public class MessageSendRunnable implements Runnable {
    private final ChatMainActivity activity;
    private final String text;
    private final String label;
    private final Map params;

    public MessageSendRunnable(ChatMainActivity activity, String txt, String label, Map params) {
        this.activity = activity;
        this.text = txt;
        this.label = label;
        this.params = params;
    }

    @Override
    public void run() {
        activity.sendMessage(text, label, params, 0);
    }
}
