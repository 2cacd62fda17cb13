/*
 * Handles the reply to a publish request. Code 0 closes the publish screen. Any other code
 * re-enables the publish button so the user can retry. The server message is shown as a toast
 * either way. onFinish then dismisses the upload dialog if one is present.
 */
package app.dynamic;

import app.util2.ToastUtil;

import com.galnovo.common.http.HttpCallback;
import com.galnovo.dynamic.activity.DynamicPublishActivity;

public class PublishCallback extends HttpCallback {
    public final DynamicPublishActivity activity;

    public PublishCallback(DynamicPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        if (code == 0) {
            activity.finish();
        } else {
            activity.setPublishEnabled(true);
        }
        ToastUtil.show(msg);
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (activity.uploadDialog != null) {
            activity.uploadDialog.dismiss();
        }
    }
}
