/*
 * Handles the server reply to an album-detail upload. On code 0 it dismisses the activity's
 * dialog, if one is showing, and opens PrivateAlbumActivity. The server message is toasted
 * afterwards on every reply.
 */
package app.callback;

import android.content.Intent;

import com.galnovo.common.http.HttpCallback;
import com.galnovo.main.activity.AlbumDetailActivity;
import com.galnovo.main.activity.PrivateAlbumActivity;

import org.jetbrains.annotations.Nullable;

import app.util2.ToastUtil;

/**
 * activity http callback
 *
 */
public final class AlbumDetailUploadCallback extends HttpCallback {

    public final AlbumDetailActivity activity;
    public AlbumDetailUploadCallback(AlbumDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, @Nullable String msg, @Nullable String[] info) {
        // Only code 0 counts as success. Any other code skips both the dismissal and the
        // navigation, so the user sees just the message.
        if (code == 0) {
            if (activity.dialog != null) {
                activity.dialog.dismiss();
            }
            Intent intent = new Intent(activity, PrivateAlbumActivity.class);
            activity.startActivity(intent);
        }
        ToastUtil.show(msg);
    }
}
