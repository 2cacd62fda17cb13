/*
 * Opens the comments dialog for the fragment's feedInfo and hands it a callback that writes each
 * new comment count back into that feed and into its on-screen counter.
 */
package app.match

import android.view.View
import app.util2.DebouncedClickListener

/**
 * Comments click: opens the comments dialog.
 */
internal class CommentsClickListener(
    private val feedFragment: FeedDetailFragment
) : DebouncedClickListener() {

    override fun onNoDoubleClick(view: View?) {
        val dialog = FeedCommentsDialog.newInstance(
            feedFragment.feedInfo, "", CommentCountUpdater(feedFragment)
        )
        dialog.show(feedFragment.childFragmentManager, "FeedFullPageCommentsFragment")
    }

    /**
     * Callback: updates the feed's comment count and its label.
     */
    internal class CommentCountUpdater(
        private val feedFragment: FeedDetailFragment
    ) : (Int) -> Unit {

        override fun invoke(count: Int) {
            // If feedInfo is null, the count is neither stored nor shown; otherwise review_num and
            // the label change together, so a count of 7 becomes the text "7".
            feedFragment.feedInfo?.let {
                it.review_num = count
                feedFragment.commentNumberView.text = count.toString()
            }
        }
    }
}
