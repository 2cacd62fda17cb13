/*
 * Receives one page of comments for the feed detail screen, appends them to the comment adapter
 * and sets its load state: 1 when a full page came back, else 2 or 3 as onError's comment
 * describes. When more comments are loaded than the feed's review count, the shown count is raised
 * to match. Failed requests, non-zero codes and empty responses all go through onError, and all
 * work is skipped once the activity is finishing.
 */
package app.callback

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.FeedDetailActivity
import com.galnovo.main.bean.FeedCommentInfo

class FeedCommentCallback(val activity: FeedDetailActivity) : NoArrayDataHttpCallback() {

    /**
     * Load state is 2 when no comments are loaded and 3 otherwise. The shown review count is only
     * raised to the loaded size.
     */
    override fun onError() {
        super.onError()
        if (!activity.isFinishing) {
            activity.commentAdapter.loadState = if (activity.commentAdapter.comments.isEmpty()) 2 else 3
            activity.commentAdapter.notifyDataSetChanged()
            // A missing feedInfo counts as zero reviews, so any loaded comment then raises the
            // shown count.
            if (activity.commentAdapter.comments.size > if (activity.feedInfo == null) 0 else activity.feedInfo!!.review_num) {
                FeedDetailActivity.updateCommentCount(activity, activity.commentAdapter.comments.size)
            }
        }
    }

    override fun onFinish() {
        super.onFinish()
        activity.hasShownHint = false
    }

    override fun onSuccess(code: Int, msg: String?, info: String?) {
        if (!activity.isFinishing) {
            if (code == 0 && !TextUtils.isEmpty(info)) {
                // The response is an object whose review field holds the comment array as JSON
                // text.
                val infoObject = JSON.parseObject(info)
                val reviewStr = infoObject.getString("review")
                val list = JSON.parseArray(reviewStr, FeedCommentInfo::class.java)
                // Incremented once per successful response, before the new comments are added.
                activity.mediaType += 1
                activity.commentAdapter.comments.addAll(list)
                // Fewer than 20 items is taken as the last page. For example, 12 new comments with
                // 40 already loaded give 52, and if review_num was 50 it becomes 52.
                if (list.size < 20) {
                    activity.commentAdapter.loadState = if (activity.commentAdapter.comments.isEmpty()) 2 else 3
                    activity.commentAdapter.notifyDataSetChanged()
                    if (activity.commentAdapter.comments.size > if (activity.feedInfo == null) 0 else activity.feedInfo!!.review_num) {
                        if (activity.feedInfo != null) {
                            activity.feedInfo!!.review_num = activity.commentAdapter.comments.size
                        }
                        FeedDetailActivity.updateCommentCount(activity, activity.commentAdapter.comments.size)
                    }
                } else {
                    activity.commentAdapter.loadState = 1
                    activity.commentAdapter.notifyDataSetChanged()
                }
            } else {
                onError()
            }
        }
    }
}
