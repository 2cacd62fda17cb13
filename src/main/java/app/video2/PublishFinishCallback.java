/*
 * Handles the publish request's reply: it finishes the activity on code 0, shows the server
 * message on every success callback, and dismisses the loading dialog when the request ends.
 */
package app.video2;

import com.galnovo.common.http.HttpCallback;
import com.galnovo.video.activity.VideoPublishActivity;

import app.util2.ToastUtil;

public class PublishFinishCallback extends HttpCallback {

    public final VideoPublishActivity activity;

    public PublishFinishCallback(VideoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        if (code == 0) {
            activity.finish();
        }
        // The message is shown for non-zero codes too, so a failed save still shows the server's
        // text.
        ToastUtil.showMessage(msg);
    }

    @Override
    public void onFinish() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

}
