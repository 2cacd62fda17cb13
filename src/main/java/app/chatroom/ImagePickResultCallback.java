/*
 * Receives the image chooser's result and sends the path from its selectedImagePath extra as an
 * image message.
 */
package app.chatroom;

import android.content.Intent;

import com.galnovo.im.activity.ChatRoomActivity;

import app.result.IntentResultCallback;

public class ImagePickResultCallback extends IntentResultCallback {
    public final ChatRoomActivity activity;

    public ImagePickResultCallback(ChatRoomActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public void onResult(Intent intent) {
        // A null intent, or a chat view that is not yet built, sends nothing.
        if (null != intent) {
            String imagePath = intent.getStringExtra("selectedImagePath");
            if (null != activity.chatPresenter) {
                activity.chatPresenter.sendImage(imagePath);
            }
        }
    }
}
