/*
 * Handles the report-options request for the comments dialog. A zero code stores the parsed
 * ReportOptionsBeanV2 in UserSession under key 7, and the upload task reloads its options only
 * while the activity is alive and that task is added.
 */
package app.match

import com.alibaba.fastjson.JSON
import com.galnovo.common.bean.ReportOptionsBeanV2
import com.galnovo.common.http.NoArrayDataHttpCallback

import app.res5.UserSession

/**
 * 举报回调
 */
class CommentReportOptionsCallback(private val fragment: FeedCommentsDialog) : NoArrayDataHttpCallback() {
    override fun onFinish() {
        super.onFinish()
        fragment.hasMoreComments = false
    }

    override fun onSuccess(code: Int, msg: String?, data: String?) {
        if (code == 0) {
            UserSession.getInstance().put(
                7,
                JSON.parseObject(data, ReportOptionsBeanV2::class.java)
            )

            if (fragment.activity?.isFinishing == false && fragment.uploadTask?.isAdded == true) {
                fragment.uploadTask?.loadOptions()
            }
        }
    }
}
