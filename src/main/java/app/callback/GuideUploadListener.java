/*
 * Relays photo upload progress in the guide flow to the gesture activity's progress dialog. Upload
 * completion needs no action here.
 */
package app.callback;

import com.galnovo.main.activity.AIGestureActivity;
import com.galnovo.main.guide.GuidePhotoImpl;
import com.galnovo.main.guide.UploadProgressDialog;

public final class GuideUploadListener implements GuidePhotoImpl.OnUploadPhotoListener {

    private final AIGestureActivity activity;

    public GuideUploadListener(AIGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void uploadPhotoFinish() {
        //nothing
    }

    @Override
    public void handle(int progress) {
        // The dialog is read from the activity on each progress call. Progress reported while the
        // field is null is dropped.
        UploadProgressDialog dialog = activity.uploadProgressDialog;
        if (dialog != null) {
            if (dialog != null) {
                dialog.updateProgress(progress);
            }
        }
    }
}
