/*
 * Sends a camera photo as an image message by its absolute path. Nothing is sent before the chat
 * view exists, and beforeCamera does nothing.
 */
package app.chatroom;

import com.galnovo.im.activity.ChatRoomActivity;

import java.io.File;

import app.base.CameraCallback;

public class CaptureResultCallback implements CameraCallback {

    public final ChatRoomActivity activity;

    public CaptureResultCallback(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(File file) {
        if (null != activity.chatPresenter) {
            activity.chatPresenter.sendImage(file.getAbsolutePath());
        }
    }

    @Override
    public void beforeCamera() {

    }
}
