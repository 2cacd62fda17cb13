/*
 * Handles a debounced click by asking the activity's fastMatchHelper for camera and record-audio
 * permissions, passing a PermissionResultListener built around a ChatNavigationCallback to receive
 * the outcome.
 */
package app.callback

import android.Manifest
import android.view.View
import app.util2.DebouncedClickListener
import com.galnovo.main.activity.TransparentDialogActivity

class CameraPermissionClickListener(private val activity: TransparentDialogActivity) :
    DebouncedClickListener() {
    override fun onNoDoubleClick(v: View?) {
        activity.fastMatchHelper.requestPermissionsIfNeeded(
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
            PermissionResultListener(ChatNavigationCallback(activity), activity)
        )
    }
}
