package app.call;

import app.listener.CallResultListener;

/**
 * Sends call and match signalling (a JSON "method"/"action" payload) to a peer as an IM custom message.
 */
public class ImRequestSender {
    private static final ImRequestSender INSTANCE = new ImRequestSender();

    public static ImRequestSender getInstance() {
        return INSTANCE;
    }

    /**
     * @param stored true: a stored C2C message (the peer gets it when it logs in); false: an online-only one
     */
    public void send(String targetUid, String json, boolean stored, CallResultListener listener) {
        TimChatManager.getInstance().sendCustomMessage(targetUid, json, stored, listener);
    }
}
