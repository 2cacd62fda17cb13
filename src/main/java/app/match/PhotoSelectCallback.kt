/*
 * Camera result handler. A null file is ignored; otherwise its path is stored, previewed with
 * Glide, and the confirm button is enabled.
 */
package app.match

import java.io.File
import app.base.CameraCallback

/**
 * 照片选择回调
 */
class PhotoSelectCallback(private val owner: GestureCertificationFragment) : CameraCallback {
    override fun onSuccess(imageFile: File?) {
        if (imageFile == null) {
            return
        }
        owner.photoPath = imageFile.absolutePath
        com.bumptech.glide.Glide.with(owner).load(owner.photoPath).into(owner.previewImage)
        owner.confirmButton.isEnabled = true
    }

    override fun beforeCamera() {}
}
