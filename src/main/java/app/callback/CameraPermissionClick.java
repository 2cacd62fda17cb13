/*
 * Debounced click that asks for camera and audio recording permissions together, handing the
 * answer to a CameraPermissionCallback bound to the same activity.
 */
package app.callback;

import android.view.View;

import com.galnovo.main.activity.MatchRecordActivity;

import app.util2.DebouncedClickListener;

public class CameraPermissionClick extends DebouncedClickListener {

    public final MatchRecordActivity activity;

    public CameraPermissionClick(MatchRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(View v) {
        // activity.loadingDialog must be non-null when this runs.
        activity.loadingDialog.requestPermissions(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, new CameraPermissionCallback(activity));
    }
}
