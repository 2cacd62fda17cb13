/*
 * Option handler for MyPhotoPubActivity's image-source dialog: the camera entry opens the camera,
 * and any other entry requests storage permissions and then continues in
 * PickImagePermissionCallback.
 */
package app.callback;

import com.galnovo.common.utils.DialogUitl;
import com.galnovo.main.activity.MyPhotoPubActivity;

import app.res3.StringIds;

public class PhotoPickDialogListener implements DialogUitl.OnItemClickListener {
    public final MyPhotoPubActivity activity;

    public PhotoPickDialogListener(MyPhotoPubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String text, int id) {
        // Matches the clicked item by comparing its id with the camera string resource id.
        if (id == StringIds.camera) {
            this.activity.helper.openCamera(false);
        } else if (this.activity.helper != null) {
            // Both read and write storage permissions are requested together, and the grant result
            // goes to PickImagePermissionCallback.
            this.activity.helper.requestPermissionsIfNeeded(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, new PickImagePermissionCallback(this.activity));
        }

    }
}
