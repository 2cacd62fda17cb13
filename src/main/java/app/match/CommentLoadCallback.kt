/*
 * Loads one page of a feed's comments into the dialog's adapter and sets a numeric load state for
 * the list footer. Each successful page advances the fragment's page counter, and the adapter's
 * comment list grows by the parsed items. A non-zero code or empty data is routed to onError,
 * which picks a state by whether any comments are already shown. onFinish resets commentsRequested
 * once the request ends.
 */
package app.match

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.bean.FeedCommentInfo

class CommentLoadCallback(val fragment: FeedCommentsDialog) : NoArrayDataHttpCallback() {
    override fun onError() {
        super.onError()
        // A null activity also skips the update, because null is not equal to false.
        if (fragment.activity?.isFinishing == false) {
            // State 4 when nothing has been loaded yet, else 3.
            fragment.commentAdapter.loadState = if (fragment.commentAdapter.comments.size == 0) {
                4
            } else {
                3
            }
            fragment.commentAdapter.notifyDataSetChanged()
        }
    }

    override fun onSuccess(code: Int, message: String?, data: String?) {
        if (fragment.activity?.isFinishing == false) {
            // A zero code with empty data is handled like a failure.
            if (code == 0 && !TextUtils.isEmpty(data)) {
                val obj = JSON.parseObject(data)
                val comments = JSON.parseArray(obj.getString("review"), FeedCommentInfo::class.java)
                fragment.apply {
                    page++
                    commentAdapter.comments.addAll(comments)
                    // A page shorter than 20 is treated as the last one: 7 new comments set state
                    // 3, or 2 if the list is still empty; a full page of 20 sets state 1.
                    if (comments.size < 20) {
                        commentAdapter.loadState = if (commentAdapter.comments.size == 0) {
							2
						} else {
							3
						}
                        commentAdapter.notifyDataSetChanged()

                        // The feed's review_num is only ever raised here: 23 loaded against a
                        // recorded 21 stores and shows 23.
                        if (commentAdapter.comments.size > (feedInfo?.review_num ?: 0)) {
                            feedInfo?.apply {
                                review_num = commentAdapter.comments.size
                            }
                            fragment.setCommentCount(commentAdapter.comments.size)
                        }
                    } else {
                        commentAdapter.loadState = 1
                        commentAdapter.notifyDataSetChanged()
                    }
                }
            } else {
                onError()
            }
        }
    }

    override fun onFinish() {
        super.onFinish()
        fragment.commentsRequested = false
    }
}
