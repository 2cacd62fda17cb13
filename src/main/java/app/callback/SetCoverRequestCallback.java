/*
 * Ends a request from the photo detail screen: onFinish closes the screen's progress dialog, and
 * onSuccess toasts the server's message.
 */
package app.callback;

import com.galnovo.common.http.HttpCallback;
import com.galnovo.main.activity.PhotoDetailActivity;

import app.util2.ToastUtil;

public class SetCoverRequestCallback extends HttpCallback {
    public final PhotoDetailActivity activity;

    public SetCoverRequestCallback(PhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // A null progressDialog is skipped instead of dismissed, so finishing cannot throw here.
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }

    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        // The server message is toasted for every code, whether success or failure.
        ToastUtil.show(msg);
    }
}
