package garrimex.ui;

import app.chat7.ChatClient;
import chatbot.ui.ChatLauncher;

/**
 * The stored string is a FAQ id. It is passed unchanged to buildFaqUrlForId and also as its own
 * argument to openWebView.
 */
public class OpLogTask implements Runnable {

    public final String message;

    public OpLogTask(final OpListFragment fragment, final String message) {
        this.message = message;
    }

    // Opens the FAQ entry for the stored id, tagged as coming from the OP list.
    @Override
    public void run() {
        ChatLauncher.openWebView(
            ChatClient.buildFaqUrlForId(message), null, message, "FromOP", 0, 3
        );
    }

}
