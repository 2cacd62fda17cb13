/*
 * Routes the avatar source choice from the profile editor's dialog to its image picker. The camera
 * item opens the camera, and any other item opens the album.
 */
package app.callback;

import app.res3.StringIds;
import com.galnovo.common.utils.DialogUitl;
import com.galnovo.main.activity.EditProfileActivity;

//编辑个人信息时的头像选择
public class EditProfilePhotoSelector implements DialogUitl.ItemClickCallback {

    private final EditProfileActivity activity;

    public EditProfilePhotoSelector(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String text, int tag) {
        // The tag is compared with the camera string id, so items are identified by their label
        // resource.
        if (tag == StringIds.camera) {
            activity.imagePicker.openCamera(true);
        } else {
            activity.imagePicker.openAlbum(true);
        }
    }
}
