/*
 * Handles the response that fetches report reasons for a feed detail screen. On success the
 * options are cached in UserSession before any screen check, so they are kept even if the activity
 * is closing. They are then loaded into the matching open report dialog. isComment picks both the
 * cache key and the dialog, and onFinish clears the matching loading flag after every request.
 */
package app.callback

import com.alibaba.fastjson.JSON
import com.galnovo.common.bean.ReportOptionsBeanV2
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.FeedDetailActivity
import app.res5.UserSession

class ReportOptionsCallback(val isComment: Boolean, val activity: FeedDetailActivity) :
    NoArrayDataHttpCallback() {
    override fun onFinish() {
        super.onFinish()
        if (isComment) {
            // Clears the flag so another request for this kind of options can start.
            activity?.reportReviewLoaded = false
        } else {
            activity?.reportNormalLoaded = false
        }
    }

    override fun onSuccess(code: Int, msg: String?, info: String?) {
        if (code == 0) {
            val bean = JSON.parseObject(info, ReportOptionsBeanV2::class.java)
            // Comment options are stored under 7 and other options under 6.
            UserSession.getInstance().setReportOptions(
                if (isComment) 7 else 6,
                bean
            )

            if (activity.isFinishing()) {
                return
            }
            // For comments this is reportOptionsNormal, the field CommentMenuListener fills when a
            // comment report is opened.
            val dialog =
                if (isComment) activity?.reportOptionsNormal else activity?.reportOptionsReview
            // A dialog that was never created or is no longer attached is skipped; it can read the
            // cached options later.
            if (dialog == null || !dialog.isAdded()) {
                return
            }
            dialog.loadOptions()
        }
    }
}
