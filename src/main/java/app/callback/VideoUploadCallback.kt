/*
 * After a certification video and its cover finish uploading, it submits their URLs to
 * AuthVideo.Submit with the session uid and token. CertificationSubmitCallback handles the reply.
 * An upload failure shows the publish-failure tip unless the activity is finishing.
 */
package app.callback

import com.galnovo.common.http.HttpClient
import com.galnovo.main.activity.CertificationVideoPreviewActivity
import app.res.R
import app.res5.UserSession
import app.upload.SingleUploadCallback
import app.model.FileUploadBody

/**
 * description :视频上传回调
 */
class VideoUploadCallback(private val activity: CertificationVideoPreviewActivity) : SingleUploadCallback {
    override fun onSuccess(bean: FileUploadBody) {
        val videoPath: String = bean.resultVideoUrl
        val imagePath: String = bean.resultImageUrl
        // The same activity is handed on, so the submit reply updates that activity's loading
        // dialog and error display.
        HttpClient.getInstance().noArrayDataPost(
            "AuthVideo.Submit",
            "submitCertificationVideo"
        ).params("uid", UserSession.getInstance().getUid())
            .params("token", UserSession.getInstance().getToken())
            .params("video", videoPath)
            .params("cover", imagePath)
            .execute(CertificationSubmitCallback(activity))
    }

    override fun onFailure() {
        activity.apply {
            if (!isFinishing) {
                activity.showUploadError(getString(R.string.feed_publish_fail_tips))
            }
        }
    }
}
