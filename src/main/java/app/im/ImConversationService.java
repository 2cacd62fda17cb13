package app.im;

/** The IM conversation side the chat screens use: unread counts and read marks. */
public interface ImConversationService {

    /** Total unread count of C2C conversations, "99+" above 99. */
    String getUnreadCountText();

    int getUnreadCount(String uid);

    void markConversationRead(String peerId, boolean refreshList);

    /** Posts the total unread count as an ImUnReadCountEvent. */
    void postUnreadCount();
}
