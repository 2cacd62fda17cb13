package callback;

import android.Manifest;
import android.view.View;

import com.galnovo.main.activity.MatchV2SuccessActivity;

import app.callback.MatchPermissionCallback;

/**
 * Video call button of the match success screen: asks for the camera and microphone, then
 * MatchPermissionCallback checks VIP and requests the call to the matched host.
 */
public class MatchSuccessVideoCallListener implements View.OnClickListener {

    public final MatchV2SuccessActivity activity;

    public MatchSuccessVideoCallListener(MatchV2SuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.requestPermissionsIfNeeded(
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                new MatchPermissionCallback(activity));
    }
}
