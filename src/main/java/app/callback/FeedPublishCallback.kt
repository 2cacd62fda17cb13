/*
 * Drives feed publishing. As a picker callback, it switches the activity to image mode (up to 6
 * items) or video mode (1 item) and opens the matching picker. As an upload callback, it waits for
 * all media uploads, turns their remote names into a JSON array and posts it with the text, type
 * and topic. FeedPublishRequestCallback handles the reply.
 */
package app.callback

import app.res3.StringIds
import app.res5.UserSession
import upload.UploadCallback
import upload.UploadItem
import com.galnovo.common.http.HttpClient
import com.galnovo.common.utils.DialogUitl
import com.galnovo.main.activity.FeedPublishActivity

class FeedPublishCallback(val activity: FeedPublishActivity, mode: Int) : UploadCallback,
    DialogUitl.ItemClickCallback{
    override fun onFinish(list: List<UploadItem>, success: Boolean) {
        // A failed upload only shows the failure notice, and no feed is posted.
        if (!success) {
            // 上传失败
            if (!activity.isFinishing) {
                activity.showUploadFailure()
            }
            return
        }
        if (activity.isFinishing) {
            return
        }
        // Builds a JSON string array by hand, e.g. remote names a.jpg and b.jpg give
        // ["a.jpg","b.jpg"], and an empty list gives [].
        val medias = StringBuilder("[")
        var i = 0
        val size = list.size
        while (i < size) {
            val item = list[i]
            medias.append("\"")
                .append(item.remoteName)
                .append("\"")
            // The comma follows every item except the last.
            if (i != list.size - 1) {
                medias.append(",")
            }
            i++
        }
        medias.append("]")
        "publish medias = $medias"
        // publishType 2 is set by the video branch of onItemClick, and any other value posts as
        // image.
        val type = if ((2 == activity.publishType)) "video" else "image"
        val uid = UserSession.getInstance().getUid()
        val content = activity.editText.text.toString().trim()
        val mediasJson = medias.toString()
        val topicId = activity.topicId
        HttpClient.getInstance()
            .noArrayDataPost("Tweet.Create", "publishFeedV2")
            .params("uid", uid)
            .params("token", UserSession.getInstance().getToken())
            .params("type", type)
            .params("content", content)
            .params("medias", mediasJson)
            .params("topic", topicId)
            .execute(FeedPublishRequestCallback(activity))
    }

    override fun onItemClick(uid: String, resId: Int) {
        if (resId == StringIds.dynamic_img) {
            activity.maxCount = 6
            activity.publishType = 1
            activity.adapter?.singleMode = false
            FeedPublishActivity.openImagePicker(activity)
        } else if (resId == StringIds.dynamic_video) {
            activity.maxCount = 1
            activity.publishType = 2
            activity.adapter?.singleMode = true
            FeedPublishActivity.openVideoPicker(activity)
        }
    }

}
