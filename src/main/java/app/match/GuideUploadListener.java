/*
 * Upload listener for the gesture certification step. Each progress report goes to the fragment's
 * upload dialog, and the finish callback does nothing.
 */
package app.match;

import com.galnovo.main.guide.GuidePhotoImpl;
import com.galnovo.main.guide.UploadProgressDialog;

public final class GuideUploadListener implements GuidePhotoImpl.OnUploadPhotoListener {
    public final GestureCertificationFragment fragment;

    public GuideUploadListener(GestureCertificationFragment gestureCertificationFragment) {
        this.fragment = gestureCertificationFragment;
    }

    @Override // com.galnovo.main.guide.GuidePhotoImpl.OnUploadPhotoListener
    public void uploadPhotoFinish() {
    }

    @Override // com.galnovo.main.guide.GuidePhotoImpl.OnUploadPhotoListener
    public void handle(int index) {
        UploadProgressDialog mUploadDialog;
        // The field is read on each call, so progress goes to whichever dialog the fragment holds
        // at that moment. Progress is dropped while the field is null.
        mUploadDialog = this.fragment.uploadDialog;
        if (mUploadDialog != null) {
            mUploadDialog.updateProgress(index);
        }
    }
}
