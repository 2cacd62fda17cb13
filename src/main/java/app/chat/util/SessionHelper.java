package app.chat.util;

import app.chatbot.AliceBotManager;
import app.chatbot.FaqTask;
import app.faq2.FaqStore;

/**
 * Starts the FAQ session of FAQActivity: offline from the AIML files already downloaded, online by
 * fetching the FAQ list again.
 */
public class SessionHelper {

    /** Loads the local bot from the cached AIML files of the chat language. */
    public static void init() {
        AliceBotManager.init(FaqStore.getDefaultInstance().getLanguage(), "");
        FaqStore.initialized = AliceBotManager.bot != null;
    }

    /** Fetches the FAQ list again; FaqTask refreshes FAQActivity when the answer arrives. */
    public static void refresh() {
        new Thread(new FaqTask(1)).start();
    }
}
