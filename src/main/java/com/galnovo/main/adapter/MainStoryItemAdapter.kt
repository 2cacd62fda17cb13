/*
 * Reuses MyFeedsAdapter's row binding, then changes each feed row: it hides the delete button and
 * review status and shows the more button. The more button and the author's nickname and avatar
 * are wired to a UserHomeFeedItemActionListener. Every bind also records a UserBehaviorEvent for
 * the row's user and feed. setListener accepts only that listener subtype and stores it both here
 * and in the base class.
 */
package com.galnovo.main.adapter

import android.content.Context
import android.view.View
import app.event2.UserBehaviorEvent
import app.report.EventTracker
import app.res5.UserSession
import app.util2.DebouncedClickListener
import com.galnovo.main.bean.FeedInfo

open class MainStoryItemAdapter(context: Context) : MyFeedsAdapter(context) {

    var actionListener: OnFeedActionListener? = null

    init {
        UserSession.getInstance().getUser().isAlAuth
    }

    override fun getListener(): OnFeedActionListener? = actionListener

    override fun setListener(listener: OnFeedActionListener?) {
        // A null listener also throws, because `null is X` is false.
        if ((listener is UserHomeFeedItemActionListener).not()) throw IllegalStateException("itemActionListener must be a UserHomeFeedItemActionListener instance in UserHomeFeedAdapter")
        actionListener = listener
        // the shared row clicks of MyFeedsAdapter read its own field
        super.setListener(listener)
    }

    override fun bindItem(holder: BaseViewHolder, position: Int) {
        super.bindItem(holder, position)
        // `item` and `info` refer to the same feed.
        val item = feeds[position]
        val info = item
        // This runs on every bind, so scrolling a row back into view records the event again.
        EventTracker.recordEvent(UserBehaviorEvent(info.user.id, info.getId(), 3))
        holder.deleteButton.visibility = View.GONE
        holder.reviewStatus.visibility = View.GONE
        holder.moreButton.visibility = View.VISIBLE
        // The listener is replaced on each bind, capturing this row's feed and the position it had
        // at bind time.
        holder.moreButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                if (actionListener != null) (actionListener as UserHomeFeedItemActionListener).onFeedActionClick(info, position)
            }
        })
        // Both the nickname and the avatar route to onFeedCommentClick.
        val commentClickListener = object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                if (actionListener != null) (actionListener as UserHomeFeedItemActionListener).onFeedCommentClick(info, position)
            }
        }
        holder.nickname.setOnClickListener(commentClickListener)
        holder.avatar.setOnClickListener(commentClickListener)

    }

    /**
     * Empty delete, image and video handlers leave subclasses only the comment and action
     * callbacks to write.
     */
    abstract class UserHomeFeedItemActionListener : OnFeedActionListener {
        abstract fun onFeedCommentClick(feedInfo: FeedInfo, position: Int)
        abstract fun onFeedActionClick(feedInfo: FeedInfo, position: Int)

        override fun onDeleteClick(feedInfo: FeedInfo, position: Int) {}

        override fun onImageClick(feedInfo: FeedInfo, imageIndex: Int, position: Int) {}

        override fun onVideoClick(feedInfo: FeedInfo, position: Int) {}
    }

}
