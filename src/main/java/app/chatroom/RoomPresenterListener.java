/*
 * Holds the chat room activity so the chat view and its permission callbacks can reach it.
 */
package app.chatroom;

import com.galnovo.im.activity.ChatRoomActivity;

import app.im.ChatPresenter;

public class RoomPresenterListener implements ChatPresenter {
    public final ChatRoomActivity activity;

    public RoomPresenterListener(ChatRoomActivity activity) {
        this.activity = activity;
    }
}
