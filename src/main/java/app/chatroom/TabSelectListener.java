/*
 * Forwards keyboard height changes to the activity. A shown keyboard's height becomes the bottom
 * margin, and a hidden keyboard resets the margin to 0.
 */
package app.chatroom;

import com.galnovo.im.activity.ChatRoomActivity;

import app.util2.DialogHelper;

public class TabSelectListener implements DialogHelper.KeyboardHeightCallback {
    public final ChatRoomActivity activity;

    public TabSelectListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardHidden(int position) {
        activity.updateBottomMargin(0);
    }

    @Override
    public void onKeyboardShown(int position) {
        activity.updateBottomMargin(position);
    }
}
