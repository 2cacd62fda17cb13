/*
 * Handles the reply to the wall photo request sent by WallPhotoConfirmListener. A loading dialog
 * is shown during the request, the confirm button becomes clickable again when it ends, and a code
 * of 0 opens MyWallActivity.
 */
package app.callback;

import android.app.Dialog;
import android.content.Intent;

import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.utils.DialogUitl;
import com.galnovo.main.activity.MyWallActivity;
import com.galnovo.main.activity.MyWallChooseImageActivity;
import app.util2.ToastUtil;

public class WallPhotoDeleteCallback extends HttpCallback {
    public final MyWallChooseImageActivity activity;

    public WallPhotoDeleteCallback(final MyWallChooseImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog createLoadingDialog() {
        return DialogUitl.create(this.activity.mContext);
    }

    @Override
    public void onFinish() {
        if (this.activity.confirmButton != null) {
            this.activity.confirmButton.setClickable(true);
        }
        super.onFinish();
    }

    @Override
    public void onSuccess(final int code, final String msg, final String[] array) {
        if (code == 0) {
            this.activity.mContext.startActivity(new Intent(this.activity.mContext, MyWallActivity.class));
        }
        // The server message is shown for every code, success or not.
        ToastUtil.show(msg);
    }

    @Override
    public boolean showLoadingDialog() {
        return true;
    }
}
