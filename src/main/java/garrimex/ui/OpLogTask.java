package garrimex.ui;

import app.chat7.ChatClient;
import chatbot.ui.ChatLauncher;

/**
 * The stored string is a FAQ id. It is passed unchanged to buildFaqUrlForId and also as its own
 * argument to openWebView.
 */
public class OpLogTask implements Runnable {

    public final String faqId;

    public OpLogTask(final OpListFragment fragment, final String faqId) {
        this.faqId = faqId;
    }

    // Opens the FAQ entry for the stored id, tagged as coming from the OP list.
    @Override
    public void run() {
        ChatLauncher.openWebView(
            ChatClient.buildFaqUrlForId(faqId), null, faqId, "FromOP", 0, 3
        );
    }

}
