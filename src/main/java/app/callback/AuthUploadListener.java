/*
 * onFinish either aborts or fills the activity's thumb and photos and then calls
 * AuthActivity.submitAuth. On failure, or a null or empty list, it only closes the loading dialog
 * and shows a toast.
 */
package app.callback;

import com.galnovo.main.activity.AuthActivity;

import java.util.List;

import app.res3.StringIds;
import app.util2.ToastUtil;
import upload.UploadCallback;
import upload.UploadItem;

/**
 * Receives the uploaded cover (first item) and photo slots, then submits the profile.
 */
public class AuthUploadListener implements UploadCallback {

    private final AuthActivity activity;

    public AuthUploadListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<UploadItem> results, boolean success) {
        if (!success || results == null || results.isEmpty()) {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
            ToastUtil.show(StringIds.upload_fail);
            return;
        }
        // Index 0 is the cover even when it is the only item; photos is then an empty string.
        activity.thumb = results.get(0).remoteName;
        StringBuilder photos = new StringBuilder();
        // Empty placeholder slots are skipped; names are comma-joined.
        for (int i = 1; i < results.size(); i++) {
            UploadItem item = results.get(i);
            if (item == null || item.remoteName == null) {
                continue;
            }
            // Names a, null, c after the cover give "a,c", with no leading or doubled comma.
            if (photos.length() > 0) {
                photos.append(",");
            }
            photos.append(item.remoteName);
        }
        activity.photos = photos.toString();
        AuthActivity.submitAuth(activity);
    }
}
