/*
 * When the boolean result is true and a photo is loaded, shows a loading dialog and sends a
 * setCoverTag request with the photo's thumbnail. PhotoFileCallback handles the reply.
 */
package app.callback;

import com.galnovo.common.utils.DialogUitl;
import com.galnovo.main.activity.PhotoDetailActivity;

import app.base.ResultCallback;
import app.res5.UserSession;
import app.util2.FileDownloader;

/**
 * 设置封面回调
 */
public class SetCoverCallback extends ResultCallback {

    public final PhotoDetailActivity activity;

    public SetCoverCallback(PhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object o) {
        // The result must be a non-null Boolean; with no photo nothing happens.
        if ((Boolean) o && activity.photo != null) {
            // The dialog is created once from mContext and reused on later calls.
            if (activity.loadingDialog == null){
                activity.loadingDialog = DialogUitl.createLoadingDialog(activity.mContext);
            }
            activity.loadingDialog.show();
            new FileDownloader().request("setCoverTag", UserSession.API_URL, "setCoverTag", activity.photo.getThumb(), new PhotoFileCallback(activity));
        }
    }
}
