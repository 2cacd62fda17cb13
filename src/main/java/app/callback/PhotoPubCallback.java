/*
 * Handles the reply to publishing photos. The loading dialog is dismissed when the request ends. A
 * code-0 reply clears the pending upload items and redraws the photo grid, and the server message
 * is shown for every code.
 */
package app.callback;

import app.util2.ToastUtil;

import com.galnovo.common.http.HttpCallback;
import com.galnovo.main.activity.MyPhotoPubActivity;

public class PhotoPubCallback extends HttpCallback
{
    public final MyPhotoPubActivity activity;

    @Override
    public void onFinish()
    {
        if (this.activity.loadingDialog != null)
        {
            this.activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(int code, String msg, String[] info)
    {
        if ((code == 0) && (this.activity.photoGrid != null) && (this.activity.uploadItem != null))
        {
            // Clearing before showImageData means the grid is redrawn with no items.
            this.activity.uploadItem.clear();
            this.activity.photoGrid.showImageData(this.activity.uploadItem);
        }
        ToastUtil.showText(msg);
    }

    public PhotoPubCallback(MyPhotoPubActivity activity)
    {
        this.activity = activity;
    }
}
