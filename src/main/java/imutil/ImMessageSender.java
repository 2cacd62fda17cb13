package imutil;

import com.galnovo.im.bean.ImMessageBean;

import app.call.TimChatManager;

/**
 * Builds the text messages typed in a match chat. The message goes out when the chat adapter's
 * sendMessage hands it to the IM conversation.
 */
public final class ImMessageSender {
    private static final ImMessageSender INSTANCE = new ImMessageSender();

    public static ImMessageSender getInstance() {
        return INSTANCE;
    }

    /**
     * A text message to toUid, carrying the translate flag when needTranslate is set. Null when no
     * IM handler is there to build it.
     */
    public ImMessageBean sendTextMessage(String toUid, String text, boolean needTranslate) {
        return TimChatManager.getInstance().buildRobotMessage(toUid, text, needTranslate);
    }
}
