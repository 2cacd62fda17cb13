/*
 * Runs one deferred action on a FeedDetailActivity, chosen by mode. 0 opens the comment dialog
 * with no target, 1 moves the bottom pager to page 1, 2 dismisses and clears the gift success
 * dialog, and any other value refreshes the review and gift counters.
 */
package app.callback

import com.galnovo.main.activity.FeedDetailActivity

class FeedDetailRunnable(private val activity: FeedDetailActivity, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                activity.also {
                    it.showCommentDialog(null)
                }
            }
            1 -> {
                activity.also {
                    it.bottomView.contentPager?.setCurrentItem(1)
                }
            }
            2 -> {
                activity.apply {
                    if (!isFinishing) {
                        giftSuccessDialog?.dismiss()
                        giftSuccessDialog = null
                    }
                }
            }
            else -> {
                activity.also {
                    // A null feedInfo or count shows as 0.
                    it.bottomView.mTitleNumbers[0]?.text = (it.feedInfo?.review_num ?: 0).toString()
                    it.bottomView.mTitleNumbers[1]?.text = (it.feedInfo?.gift_num ?: 0).toString()
                }
            }
        }
    }
}
