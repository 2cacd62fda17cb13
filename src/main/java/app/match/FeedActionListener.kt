/*
 * Handles MyFeedsFragment's feed actions. Delete asks for confirmation in a dialog, an item click
 * opens the detail screen, and image or video clicks open the full picture view. Like and comment
 * clicks do nothing.
 */
package app.match

import android.content.Intent
import com.galnovo.main.activity.FeedDetailActivity
import com.galnovo.main.adapter.MyFeedsAdapter.OnFeedActionListener
import com.galnovo.main.bean.FeedInfo
import app.dialog.CommonConfirmDialog
import app.res3.StringIds

class FeedActionListener(private val fragment: MyFeedsFragment) : OnFeedActionListener {
    override fun onLikeClick(info: FeedInfo, position: Int) {
        // do nothing
    }

    override fun onCommentClick(info: FeedInfo, position: Int) {
        // do nothing
    }

    /**
     * Nothing is deleted here; only the dialog's confirm action, FeedDismissAction, gets the feed
     * id and list position captured now, while closing runs DismissDialogFunction.
     */
    override fun onDeleteClick(info: FeedInfo, position: Int) {
        val feedId: String = info.getId()
        val title: String = fragment.getString(StringIds.my_feed_delete_confirm_tips_title)
        val desc: String = fragment.getString(StringIds.my_feed_delete_confirm_tips_desc)
        val cancelText: String = fragment.getString(StringIds.cancel)
        val confirmText: String = fragment.getString(StringIds.delete)
        val dialog = CommonConfirmDialog()
        dialog.title = title
        dialog.desc = desc
        dialog.cancelText = cancelText
        dialog.confirmText = confirmText
        dialog.onClose = DismissDialogFunction
        dialog.onConfirm = FeedDismissAction(fragment, position, feedId)
        // Showing through childFragmentManager ties the dialog to this fragment's lifecycle
        // instead of the activity's.
        dialog.show(fragment.childFragmentManager, "CommonConfirmDialog")
    }

    override fun onItemClick(info: FeedInfo, position: Int) {
        val intent = Intent(fragment.activity, FeedDetailActivity::class.java)
        // The whole FeedInfo travels under the BUNDLE_FEED_INFO key, so the detail screen has to
        // read that same key.
        intent.putExtra("BUNDLE_FEED_INFO", info)
        fragment.startActivity(intent)
    }

    override fun onImageClick(info: FeedInfo, imageIndex: Int, position: Int) {
        MyFeedsFragment.openFullPicture(fragment, position, imageIndex)
    }

    override fun onVideoClick(info: FeedInfo, position: Int) {
        // Video clicks reuse the full picture view, always starting at media index 0.
        MyFeedsFragment.openFullPicture(fragment, position, 0)
    }
}
