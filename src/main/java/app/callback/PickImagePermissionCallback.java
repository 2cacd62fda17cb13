/*
 * Permission callback that opens ChatChooseImageActivity after storage access is granted and sends
 * its result to MyPhotoPubResultListener.
 */
package app.callback;

import android.content.Intent;

import com.galnovo.im.activity.ChatChooseImageActivity;
import com.galnovo.main.activity.MyPhotoPubActivity;

import app.base.ResultCallback;

public class PickImagePermissionCallback extends ResultCallback {
    public final MyPhotoPubActivity activity;

    public PickImagePermissionCallback(MyPhotoPubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object granted) {
        // The result is unboxed from a Boolean; when access is refused, nothing happens.
        if ((Boolean)granted) {
            if (this.activity.resultListener == null) {
                // Created once and then kept on the activity, so later picks reuse the same
                // listener.
                this.activity.resultListener = new MyPhotoPubResultListener(this.activity);
            }

            this.activity.helper.startActivityForIntent(new Intent(activity.mContext, ChatChooseImageActivity.class), this.activity.resultListener);
        }

    }
}
