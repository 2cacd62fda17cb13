/*
 * Handles the avatar picker. Choosing the camera or the album option sets up the page's result
 * helper for a square crop and asks for the matching permissions. Once the upload finishes, the
 * first uploaded file's remote name is sent to the server as the new avatar, and the response goes
 * to AvatarUploadCallback. If there is nothing to send, the loading dialog is dismissed instead.
 */
package app.chat

import android.app.Activity
import app.res3.StringIds
import app.res5.UserSession
import com.galnovo.common.http.HttpClient
import com.galnovo.common.utils.DialogUitl
import upload.UploadCallback
import upload.UploadItem

class AvatarPickCallback(private val page: MainMeViewHolder, type: Int)
    : DialogUitl.ItemClickListener, UploadCallback {

    override fun onItemClick(text: String?, action: Int) {
        when (action) {
            // The photo is cropped to 1:1 and at most 2000x2000 px, and camera permissions are
            // requested. The capture itself only starts through the helper's camera permission
            // listener.
            StringIds.camera -> {
                page.resultHelper?.let {
                    it.needCrop = true
                    it.aspectX = 1
                    it.aspectY = 1
                    it.cropMaxWidth = 2000
                    it.cropMaxHeight = 2000
                    it.requestPermissionsIfNeeded(it.cameraPermissions, it.cameraPermissionListener)
                }
            }
            // The crop settings match the camera branch, but this branch asks for storage
            // permissions and continues through the album listener.
            StringIds.alumb -> {
                page.resultHelper?.let {
                    it.needCrop = true
                    it.aspectX = 1
                    it.aspectY = 1
                    it.cropMaxWidth = 2000
                    it.cropMaxHeight = 2000
                    it.requestPermissionsIfNeeded(it.storagePermissions, it.albumPermissionListener)
                }
            }
        }
    }

    override fun onFinish(entityList: MutableList<UploadItem>?, isSuccess: Boolean) {
        // Returns without dismissing the loading dialog when there is no live Activity to show
        // results in.
        if (page.context !is Activity || (page.context as Activity).isFinishing) {
            return
        }

        // Only the first uploaded item is used. Any further items in the list are ignored.
        if (isSuccess && null != entityList && entityList.size > 0) {
            val avatar = entityList[0].remoteName
            if (null != avatar) {
                // The current nickname is sent with the avatar. If userBean is null, the name
                // parameter is null.
                val nickName = page.userBean?.userNiceName
                HttpClient.getInstance()
                        .get("User.UpUserInfo", "updateUserInfo")
                        .params("uid", UserSession.getInstance().getUserId())
                        .params("token", UserSession.getInstance().getToken())
                        .params("avatar", avatar)
                        .params("name", nickName)
                        .params("type", "user")
                        .execute(AvatarUploadCallback(page))
                // The loading dialog is left open here. The request's result goes to
                // AvatarUploadCallback.
                return
            }
        }

        // Reached when the upload failed, the list was null or empty, or the first item had no
        // remote name.
        val loadingDialog = page.loadingDialog
        loadingDialog?.dismiss()
    }
}
