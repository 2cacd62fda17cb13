/*
 * On a debounced click, asks the owner's uploadPresenter to request storage read and write, camera
 * and microphone permissions when needed. GuidePhotoUploadCallback receives the outcome.
 */
package app.match

import android.Manifest
import android.view.View
import app.util2.DebouncedClickListener

/**
 * 申请存储、相机和录音权限的点击监听
 */
class StoragePermissionClickListener(private val owner: GestureCertificationFragment) : DebouncedClickListener() {

    override fun onNoDoubleClick(v: View?) {
        // 权限申请
        val permissions: Array<String> = arrayOf<String>(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )
        owner.uploadPresenter.requestPermissionsIfNeeded(permissions, GuidePhotoUploadCallback(owner))
    }

}
