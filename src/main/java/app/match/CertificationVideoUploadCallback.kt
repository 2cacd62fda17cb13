/*
 * Sends the uploaded certification video's address and cover image address to the server once the
 * upload succeeds, or shows a failure tip on the fragment if the upload fails.
 */
package app.match

import app.api.ServerApi
import app.model.FileUploadBody
import app.res3.R
import app.upload.SingleUploadCallback

internal class CertificationVideoUploadCallback(private val fragment: CertificationVideoFragment) : SingleUploadCallback {
    override fun onSuccess(bean: FileUploadBody) {
        // 传法是 视频地址&封面图地址
        ServerApi.uploadPersonalEdit(
            18,
            bean.resultVideoUrl!! + "&" + bean.resultImageUrl!!,
            FeedPublishCallback(fragment)
        )
    }

    override fun onFailure() {
        // This is true only when the activity exists and is not finishing; a detached fragment
        // (null activity) shows nothing.
        if (false == fragment.activity?.isFinishing) {
            fragment.showDialogTips(fragment.getString(R.string.feed_publish_fail_tips))
        }
    }
}
