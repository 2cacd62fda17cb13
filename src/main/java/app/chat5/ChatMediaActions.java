package app.chat5;

import app.chat4.ChatMediaHelper;

/** What the private chat does when a paid robot photo or video gets unlocked. */
public final class ChatMediaActions {

    /** The ChatMediaHelper listener of the chat page; the charge callbacks report unlocks to it. */
    public interface Listener extends ChatMediaHelper.ChatMediaListener {
        /** The media of that id may now be seen (canSee 1). */
        void onMediaUnlocked(String mediaId, int canSee);
    }

    private ChatMediaActions() {
    }
}
