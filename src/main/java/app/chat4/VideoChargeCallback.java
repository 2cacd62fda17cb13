/*
 * Handles the video charge reply: code 0 notifies any listener of the unlock, plays the video and
 * pushes a type 8 message with its coin price, code 1005 opens the charge dialog, and other codes
 * toast the message.
 */
package app.chat4;

import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.bean.VideoBean;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.utils.DialogUitl;

import app.chat5.ChatMediaActions;
import app.util2.ToastUtil;

public class VideoChargeCallback extends HttpCallback {

    public final app.chat4.ChatMediaHelper chat;
    public final VideoBean video;

    public VideoChargeCallback(app.chat4.ChatMediaHelper chat, VideoBean video) {
        this.chat = chat;
        this.video = video;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        if (code == 0) {
            if (chat.listener != null) {
                ((ChatMediaActions.Listener) chat.listener).onMediaUnlocked(video.getId(), 1);
            }
            if (info != null && info.length > 0) {
                // Marks the bean as visible only when the reply carries info, and does so before
                // playVideo posts it.
                video.setCansee(1);
            }
            chat.playVideo(video);
            // Photo purchases push type 9 in PhotoChargeCallback; videos push 8.
            ChatMediaHelper.pushMessage(chat, 8, video.getCoin());
        } else if (code == 1005) {
            ((AbsActivity) chat.context).getSupportFragmentManager();
            DialogUitl.showChargeDialog("screen_message_click_robot_video", "message_M_PrivateContent");
        } else {
            ToastUtil.show(msg);
        }
    }
}
