/*
 * Handles the end of an avatar upload in the profile editor. On success with at least one item,
 * the first item's remote name becomes the avatar URL.
 */
package app.callback;

import com.galnovo.main.activity.EditProfileActivity;

import java.util.List;

import upload.UploadCallback;
import upload.UploadItem;

public class EditProfileUploadListener implements UploadCallback {

    private final EditProfileActivity activity;

    public EditProfileUploadListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<UploadItem> results, boolean success) {
        if (success && results != null && results.size() > 0) {
            activity.avatarUrl = results.get(0).remoteName;
        }
        // This runs even when the upload fails, so the profile is saved with the previous
        // avatarUrl.
        activity.saveProfile();
    }
}
