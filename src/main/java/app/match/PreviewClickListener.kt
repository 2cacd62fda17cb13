/*
 * Handles debounced taps on a certification video preview. If the owner has no video, it requests
 * storage, camera and audio permissions. Otherwise it opens the video preview screen.
 */
package app.match

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.util2.DebouncedClickListener
import com.galnovo.main.activity.FeedPreviewVideoActivity

class PreviewClickListener(val owner:CertificationVideoFragment) : DebouncedClickListener() {
    override fun onNoDoubleClick(view: View?) {
        // 没有视频时先申请所需权限
        if (!owner.hasVideo) {
            // If processResultUtil is null, nothing happens. PhotoPermissionCallback receives the
            // owner fragment.
            owner.processResultUtil?.requestPermissionsIfNeeded(
                arrayOf(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA",
                    "android.permission.RECORD_AUDIO"
                ),
                PhotoPermissionCallback(owner)
            )
        } else {
            val intent = Intent(owner.activity, FeedPreviewVideoActivity::class.java)
            val bundle = Bundle()
            bundle.putString("BUNDLE_PATHS", owner.videoPath)
            // The preview opens the owner's videoPath with its delete button hidden.
            bundle.putBoolean("BUNDLE_HIDE_DELETE_BUTTON", true)
            intent.putExtras(bundle)
            owner.startActivity(intent)
        }
    }
}
