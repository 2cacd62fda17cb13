/*
 * Handles the buy-photo reply: code 0 tells the listener the photo is unlocked, shows it and
 * pushes a type 9 message with its coin price, code 1005 opens the charge dialog, and other codes
 * toast the message.
 */
package app.chat4;

import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.bean.PhotoBean;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.utils.DialogUitl;

import app.chat5.ChatMediaActions;
import app.util2.ToastUtil;

public class PhotoChargeCallback extends HttpCallback {

    public final app.chat4.ChatMediaHelper chat;
    public final PhotoBean photo;

    public PhotoChargeCallback(app.chat4.ChatMediaHelper chat, PhotoBean photo) {
        this.chat = chat;
        this.photo = photo;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        if (code == 0) {
            // The listener is optional; the unlock notice is sent only when one is set.
            if (chat.listener != null) {
                ((ChatMediaActions.Listener) chat.listener).onMediaUnlocked(photo.getId(), 1);
            }
            chat.viewPhoto(photo);
            ChatMediaHelper.pushMessage(chat, 9, photo.getCoin());
        } else if (code == 1005) {
            ((AbsActivity) chat.context).getSupportFragmentManager();
            DialogUitl.showChargeDialog("screen_message_click_robot_photo", "message_M_PrivateContent");
        } else {
            ToastUtil.show(msg);
        }
    }
}
