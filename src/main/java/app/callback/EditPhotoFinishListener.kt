/*
 * Handles the end of a photo upload. When the upload succeeded and the first item has a remote
 * name, that URL is sent to the server as the edit-wall photo and the method returns without
 * closing the loading dialog. In every other case it just closes the dialog.
 */
package app.callback

import android.app.Dialog
import android.graphics.Bitmap
import app.api.ServerApi
import com.galnovo.main.activity.EditMyPhotoActivity
import java.io.File
import upload.UploadCallback
import upload.UploadItem

class EditPhotoFinishListener(
    private val activity: EditMyPhotoActivity,
    private val singleSelect: Boolean,
    private val onShowPhoto: (String, String) -> Unit
) : UploadCallback {
    override fun onFinish(items: List<UploadItem>?, result: Boolean) {
        // A finishing activity gets no work at all, not even dialog dismissal.
        if (activity.isFinishing) {
            return
        }
        if (result && items != null && items.isNotEmpty()) {
            val url = items[0].remoteName
            if (url != null) {
                ServerApi.setEditWall(if (singleSelect) -1 else 0,
                    url,
                    PhotoUploadCallback(activity, onShowPhoto, url)
                )
                // Returning here skips the dismiss below while the wall request is still running.
                return
            }
        }

        //关闭loading
        val dialog: Dialog? = activity.loadingDialog
        dialog?.dismiss()
    }
}
