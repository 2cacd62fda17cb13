/*
 * On confirming the dialog, sends the chosen photo's id to ServerApi.setWallPhoto along with the
 * activity's user id, wall token and 0, and hands the reply to WallPhotoDeleteCallback.
 */
package app.callback;

import android.app.Dialog;

import app.api.ServerApi;
import com.galnovo.common.bean.PhotoBean;
import com.galnovo.common.utils.DialogUitl;
import com.galnovo.main.activity.MyWallChooseImageActivity;

public class WallPhotoConfirmListener implements DialogUitl.ConfirmListener{
    public final MyWallChooseImageActivity activity;
    public final PhotoBean photo;

    public WallPhotoConfirmListener( final MyWallChooseImageActivity activity, final PhotoBean photo) {
        this.activity = activity;
        this.photo = photo;
    }

    @Override
    public void onConfirm(final Dialog dialog, final String s) {
        final MyWallChooseImageActivity activity = this.activity;
        final String id = this.photo.getId();
        if (activity.confirmButton != null) {
            // The confirm button stays unclickable until WallPhotoDeleteCallback.onFinish restores
            // it, which blocks repeat requests.
            activity.confirmButton.setClickable(false);
        }
        ServerApi.setWallPhoto(activity.userId, 0, activity.wallToken, id, new WallPhotoDeleteCallback(activity));
    }
}
