package app.callback

import android.content.Intent
import app.feed.ui.UserHomeFeedAdapter
import app.res3.StringIds
import com.galnovo.common.utils.DialogUitl
import com.galnovo.main.activity.FeedDetailActivity
import com.galnovo.main.activity.UserHomeActivityV3
import com.galnovo.main.bean.FeedInfo

/**
 * Feed rows on another user's profile: a row opens the feed's detail, a picture or video opens the story viewer
 * on it, the more button offers a report. The adapter itself sends likes and opens comments.
 */
class FeedLikeListener(private val activity: UserHomeActivityV3) :
    UserHomeFeedAdapter.UserHomeFeedItemActionListener {

    override fun onMoreClick(feeds: FeedInfo, vh: Int) {
        DialogUitl.showStringArrayDialog(
            activity, arrayOf(StringIds.report), true,
            MultiActionListener(activity, feeds)
        )
    }

    override fun onDeleteClick(feedInfo: FeedInfo, position: Int) {
    }

    override fun onLikeClick(feedInfo: FeedInfo, position: Int) {
    }

    override fun onCommentClick(feedInfo: FeedInfo, position: Int) {
    }

    override fun onItemClick(feedInfo: FeedInfo, position: Int) {
        val intent = Intent(activity, FeedDetailActivity::class.java)
        intent.putExtra("BUNDLE_FEED_INFO", feedInfo)
        activity.startActivity(intent)
    }

    override fun onVideoClick(feedInfo: FeedInfo, position: Int) {
        activity.openStoryViewer(position, 0)
    }

    override fun onImageClick(feedInfo: FeedInfo, imageIndex: Int, position: Int) {
        activity.openStoryViewer(position, imageIndex)
    }
}
