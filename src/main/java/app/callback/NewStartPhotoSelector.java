/*
 * Sends the start screen's avatar source choice to its image picker. A tag equal to the camera
 * string id opens the camera, and any other tag opens the album.
 */
package app.callback;

import app.res3.StringIds;
import com.galnovo.common.utils.DialogUitl;
import com.galnovo.main.activity.NewStartActivity;

public class NewStartPhotoSelector implements DialogUitl.ItemClickCallback {

    private final NewStartActivity activity;

    public NewStartPhotoSelector(NewStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String text, int tag) {
        if (tag == StringIds.camera) {
            activity.imagePicker.openCamera(true);
        } else {
            activity.imagePicker.openAlbum(true);
        }
    }
}
