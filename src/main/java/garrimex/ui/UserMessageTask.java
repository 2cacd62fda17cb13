/*
 * Wraps one addUserMessage call as a Runnable; showUserMessage posts it to the UI thread, and run
 * passes the stored sender, content and extras with style 0.
 */
package garrimex.ui;

import java.util.Map;

public class UserMessageTask implements Runnable {
    public final ChatFragment fragment;
    public final String sender;
    public final String content;
    public final Map extras;

    public UserMessageTask(ChatFragment fragment, String sender, String content, Map extras) {
        this.fragment = fragment;
        this.sender = sender;
        this.content = content;
        this.extras = extras;
    }

    @Override
    public void run() {
        this.fragment.addUserMessage(this.sender, this.content, this.extras, 0);
    }
}
