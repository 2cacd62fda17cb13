/*
 * Runs after a video and its cover image have been uploaded. It reads the chosen price, builds an
 * MD5 signature over the upload fields and sends them to the video save endpoint, whose reply is
 * handled by AlbumSaveCallback. On upload failure it shows a toast and closes the activity's
 * dialog.
 */
package app.callback

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.model.FileUploadBody
import app.res3.ViewIds
import app.res5.UserSession
import app.resources.VideoResIds
import app.upload.SingleUploadCallback
import app.util2.Md5Util
import app.util2.StringUtils
import app.util2.ToastUtil
import com.galnovo.common.http.HttpClient
import com.galnovo.main.activity.EditAlbumActivity

class EditAlbumVideoPublishCallback(
    private val activity: EditAlbumActivity,
) : SingleUploadCallback {

    override fun onSuccess(uploadData: FileUploadBody) {
        val url = uploadData.resultImageUrl as String
        val videoUrl = uploadData.resultVideoUrl as String

        val priceView = activity.findViewById<LinearLayout>(ViewIds.ll_price)
        // mIndex picks the child TextView in the price row, and that view's text becomes the coin
        // amount.
        val price = (priceView.getChildAt(activity.mIndex) as TextView).text.toString()
        // A hidden price row publishes the video with a price of "0".
        val finalPrice = if (priceView.visibility == View.GONE) "0" else price

        val params = AlbumSaveCallback(activity)
        val uid = UserSession.getInstance().getUid()
        // The signed string joins href, isprivate, thumb and uid in that order with "&", then
        // appends the key, using the same values sent below.
        val sign = Md5Util.md5(
            StringUtils.concat(
                "href=", videoUrl, "&isprivate=", 1.toString(),
                "&thumb=", url, "&uid=", uid, "&",
                "YOUR_SIGN_KEY"
            )
        )
        HttpClient.getInstance()
            .get("Video.SetVideo", "uploadVideo")
            .params("uid", uid)
            .params("token", UserSession.getInstance().getToken())
            .params("title", "")
            .params("thumb", url)
            .params("href", videoUrl)
            .params("musicid", 0)
            .params("isprivate", 1)
            .params("coin", finalPrice)
            .params("Duration", "0")
            .params("sign", sign)
            .execute(params)
    }

    override fun onFailure() {
        ToastUtil.showRes(VideoResIds.video_pub_failed)
        activity.dismissDialog()
    }

}
