/*
 * Handles the result of uploading a verification file for HostVerifyActivity. On success the
 * uploaded path and extra are joined as "path&extra" and sent through uploadPersonalEdit with type
 * 18 and HostVerifyCallback. On failure a video_pub_failed toast is shown and loading is
 * dismissed. Both branches do nothing once the activity is finishing.
 */
package app.callback

import app.drawable.StringRes
import app.upload.SingleUploadCallback
import app.util2.ToastUtil
import com.galnovo.main.activity.HostVerifyActivity
import app.model.FileUploadBody
import app.api.ServerApi

/** 上传认证素材回调。 */
internal class VerifyCallback(private val activity: HostVerifyActivity) : SingleUploadCallback {
    override fun onSuccess(body: FileUploadBody) {
        if (!activity.isFinishing) {
            val activity = activity
            val path = body.path as String?
            val extra = body.extra as String?
            if (path != null) {
                ServerApi.uploadPersonalEdit(18, "$path&$extra", HostVerifyCallback(activity))
            }
        }
    }

    override fun onFailure() {
        if (!activity.isFinishing) {
            ToastUtil.show(StringRes.video_pub_failed)
            activity.dismissLoading()
        }
    }
}
