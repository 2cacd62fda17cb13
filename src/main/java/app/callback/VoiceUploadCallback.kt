/*
 * Finishes a voice upload for MyInfoEditActivity. On failure or an empty result it only closes the
 * loading dialog. Otherwise it sends the first uploaded item's remote name and the type to the
 * server as auth info and leaves the follow-up to MyInfoAuthCallback.
 */
package app.callback

import app.api.ServerApi
import com.galnovo.main.activity.MyInfoEditActivity
import java.io.File
import upload.UploadCallback
import upload.UploadItem

class VoiceUploadCallback : UploadCallback {

    val activity: MyInfoEditActivity
    val file: File
    val type: Int
    val updateCallback: Function2<*, *, *>

    constructor(activity: MyInfoEditActivity, file: File, type: Int, updateCallback: Function2<*, *, *>) {
        this.activity = activity
        this.file = file
        this.type = type
        this.updateCallback = updateCallback
    }

    override fun onFinish(uploadedFiles: List<UploadItem>?, success: Boolean) {
        // Both early exits dismiss the loading dialog if one exists and do nothing else.
        if (!success) {
            val dialog = activity.loadingDialog
            if (dialog == null) return
            dialog.dismiss()
            return
        }
        if (uploadedFiles == null || uploadedFiles.isEmpty()) {
            val dialog = activity.loadingDialog
            if (dialog == null) return
            dialog.dismiss()
            return
        }
        val path = file.getAbsolutePath()
        val uploadItem = uploadedFiles[0]
        // Only the first uploaded item is used; for example, remoteName v1.aac with type 1 gives
        // v1.aac&1.
        val keyValue = uploadItem.remoteName + "&" + type
        // The show action gets the local absolute path, the type, and updateCallback cast to a
        // (String, Int) function.
        val showAction = VoiceShowDismissAction(updateCallback as (String, Int) -> Unit, path, type, activity)
        val dismissAction = DismissDialogLambda(activity)
        val authCallback = MyInfoAuthCallback(activity, showAction, dismissAction)
        ServerApi.setAuthInfo(2, keyValue, authCallback)
    }
}
