/*
 * Forwards the two actions of the gesture tip dialog to the gesture activity. Retake reopens the
 * activity's camera helper, and skip passes control to notifyUploadFemale.
 */
package app.callback;

import com.galnovo.main.activity.AIGestureActivity;
import com.galnovo.main.guide.GestureTipDialog;

public final class AIGestureListener implements GestureTipDialog.OnGestureListener {

    private final AIGestureActivity activity;

    public AIGestureListener(AIGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clickRetakePhoto() {
        // The helper field may be null, and in that case retake does nothing.
        if (activity.retakeCameraHelper != null) {
            activity.retakeCameraHelper.openCamera(false);
        }
    }

    @Override
    public void onSkipClick() {
        activity.notifyUploadFemale();
    }
}
