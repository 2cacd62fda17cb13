/*
 * Handles actions on items in the user's own feed list. Item taps open the feed detail with the
 * FeedInfo as an extra. Video and image taps open the full picture view at the item and image
 * index. Delete shows a confirm dialog, and like and comment taps do nothing here.
 */
package app.callback

import android.content.Intent
import app.dialog.CommonConfirmDialog
import app.fragment.AppDialogFragment
import app.res.R
import com.galnovo.main.activity.FeedDetailActivity
import com.galnovo.main.activity.MyFeedsActivity
import com.galnovo.main.adapter.MyFeedsAdapter
import com.galnovo.main.bean.FeedInfo

/**
 * 我的动态条目操作监听
 */
class MyFeedsItemListener(private val activity: MyFeedsActivity) : MyFeedsAdapter.OnFeedActionListener {
    override fun onLikeClick(feed: FeedInfo, position: Int) {
    }

    override fun onCommentClick(feed: FeedInfo, position: Int) {
    }

    override fun onItemClick(feed: FeedInfo, position: Int) {
        val intent = Intent(activity, FeedDetailActivity::class.java)
        intent.putExtra("BUNDLE_FEED_INFO", feed)
        activity.startActivity(intent)
    }

    override fun onVideoClick(feed: FeedInfo, position: Int) {
        // A video opens as image index 0 of its item.
        MyFeedsActivity.openFullPicture(activity,
            position, 0)
    }

    override fun onImageClick(feed: FeedInfo, imagePosition: Int, itemPosition: Int) {
        MyFeedsActivity.openFullPicture(activity,
            itemPosition, imagePosition)
    }

    /**
     * The deletion itself runs only from the dialog's confirm action, which receives the list
     * position and feed id; the cancel action just dismisses the dialog.
     */
    override fun onDeleteClick(feed: FeedInfo, position: Int) {

        val feedId = feed.id
        val confirmDialog: AppDialogFragment =
            CommonConfirmDialog.newInstance(activity.getString(
                R.string.my_feed_delete_confirm_tips_title), activity.getString(
                R.string.my_feed_delete_confirm_tips_desc),
                activity.getString(
                    R.string.cancel), activity.getString(R.string.delete),
                DismissDialogFragmentActionAlt,
                DeleteFeedConfirmAction(activity, position, feedId)
            )
        confirmDialog.show(activity.supportFragmentManager, "CommonConfirmDialog")
    }
}
