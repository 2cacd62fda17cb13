/*
 * Opens the comments dialog for the fragment's feed item. When the dialog reports a comment count,
 * that count is written into feedInfo.review_num and shown in the comment counter view.
 */
package app.match

import android.view.View
import app.util2.DebouncedClickListener

class CommentClickListener(private val fragment: FeedDetailFragment) : DebouncedClickListener() {
    override fun onNoDoubleClick(view: View?) {
        FeedCommentsDialog
            .newInstance(fragment.feedInfo, "") { commentCount ->
                val count = commentCount.toInt()
                // When feedInfo is null, neither the model nor the counter view changes.
                fragment.feedInfo?.let {
                    it.review_num = count
                    fragment.commentNumberView.text = count.toString()
                }
            }.show(fragment.childFragmentManager, "FeedFullPageCommentsFragment")
    }
}
