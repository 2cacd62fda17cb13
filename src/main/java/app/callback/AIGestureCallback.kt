/*
 * Handles the reply to an AI gesture photo upload and posts an EditPhotoEvent on a usable reply.
 * Depending on the reply, it either lets the activity continue through notifyUploadFemale or shows
 * a gesture tip. The tip is chosen from is_photo_auth and the activity's sdkCallCount.
 */
package app.callback

import app.res3.StringIds
import app.util2.StringResolver
import app.util2.ToastUtil
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.galnovo.common.event.EditPhotoEvent
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.AIGestureActivity

/**
 * AI 手势拍照上传回调
 */
class AIGestureCallback(val activity: AIGestureActivity) : HttpCallback() {

    /**
     * Closing the progress dialog here keeps it out of each onSuccess branch, and a null dialog is
     * skipped.
     */
    override fun onFinish() {
        super.onFinish()
        activity.uploadProgressDialog?.dismiss()
    }

    override fun onSuccess(code: Int, message: String?, results: Array<String>?) {
        var tipKey: String

        // A reply counts as usable only with code 0 and at least one result string, and only
        // results[0] is read.
        if (code == 0 && results != null && results.isNotEmpty()) {
            val responseObj: JSONObject = JSON.parseObject(results[0])
            val authStatus = responseObj.getIntValue("is_photo_auth")
            val faceSpeed = responseObj.getIntValue("speed")

            org.greenrobot.eventbus.EventBus.getDefault().post(EditPhotoEvent(authStatus, faceSpeed))
            ToastUtil.show(message)

            // Example: is_photo_auth 1 continues at once whatever the count. Otherwise a count of
            // 1 or 2 gets the retake tip, and any other count, such as 0 or 3, continues without a
            // tip.
            if (1 == authStatus) {
                activity.notifyUploadFemale()
                return
            } else if (activity.sdkCallCount == 1 || activity.sdkCallCount == 2) {
                tipKey = StringResolver.getString(StringIds.retake_photo)
            } else {
                activity.notifyUploadFemale()
                return
            }
        } else {
            // On an error reply, count 1 asks for a retake, count 2 suggests skipping, and any
            // other count continues without a tip.
            ToastUtil.show(message)
            if (activity.sdkCallCount == 1) {
                tipKey = StringResolver.getString(StringIds.retake_photo)
            } else if (activity.sdkCallCount == 2) {
                tipKey = StringResolver.getString(StringIds.recommend_skip)
            } else {
                activity.notifyUploadFemale()
                return
            }
        }

        // Only the branches that set tipKey reach this line; all others return before it.
        AIGestureActivity.showGestureTip(activity, tipKey)
    }
}
