/*
 * Feeds a vlayout section with a list of comment rows followed by one footer row that shows a
 * loading spinner, a tips text or nothing. The caller fills comments and sets loadState.
 * getItemViewType sends positions past the list to the footer, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder copies user, reply and status data into it. Taps on a row,
 * its avatar and its more button go to OnCommentItemClickListener with the bound item and
 * position. Whenever the footer is attached while loadState is 1, the load-more listener is asked
 * for the next page.
 */
package app.feed.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.LoadMoreListener
import app.res3.DrawableIds
import app.res3.LayoutRes
import app.res3.ViewIds
import app.util2.DebouncedClickListener
import com.alibaba.android.vlayout.LayoutHelper
import com.galnovo.common.CommonAppContext
import com.galnovo.main.bean.FeedCommentInfo
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import image.glide.ImageLoader2

/**
 * Open, so subclasses may override the binding or type logic; allowMoreButton is handed to each
 * CommentViewHolder when it is created.
 */
open class FeedCommentAdapter(
        val mContext: Context,
        val allowMoreButton:Boolean,
        val mOnCommentItemClickListener: OnCommentItemClickListener,
        val mOnLoadMoreListener: LoadMoreListener)
    : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list read by position in every bind and tap callback; it is public and mutable, and
     * RecyclerView only redraws rows after a notify call on the adapter.
     */
    val comments: ArrayList<FeedCommentInfo> = ArrayList()
    // 1: loading more, 2: tips shown, anything else: footer hidden
    var loadState = 1
    /**
     * vlayout lays this adapter's rows out as one vertical list.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                                  position: Int) {
        // Comment rows are the positions below comments.size, as chosen by getItemViewType.
        if (holder is CommentViewHolder) {
            ImageLoader2.loadWithDefaultPlaceholder(mContext,
                    comments[position].user.avatar,
                    holder.avatar)
            // A reply target counts only when it exists and has a non-empty id; otherwise both
            // reply views are hidden, so a recycled row never keeps the previous comment's reply
            // name.
            val replyToUser = comments[position].reply_user
            holder.nickname.text = comments[position].user.nickname
            if (replyToUser == null
                    || TextUtils.isEmpty(replyToUser.id)) {
                holder.replyLabel.visibility = View.GONE
                holder.replyNickname.visibility = View.GONE
            } else {
                holder.replyLabel.visibility = View.VISIBLE
                holder.replyNickname.visibility = View.VISIBLE
                holder.replyNickname.text = replyToUser.nickname
            }
            holder.content.text = comments[position].content
            // Listeners are set on every bind, replacing those from the row's previous use; each
            // one keeps the position of this bind and reads comments at that index when tapped.
            holder.itemView
                    .setOnClickListener(object : DebouncedClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            mOnCommentItemClickListener.onCommentClick(comments[position],
                                    position)
                        }
                    })
            holder.avatar.setOnClickListener(object : DebouncedClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    mOnCommentItemClickListener.onAvatarClick(comments[position],
                            position)
                }
            })
            holder.moreButton.setOnClickListener(object : DebouncedClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    mOnCommentItemClickListener.onMoreClick(comments[position],
                            position)
                }
            })
            // Online value 2 uses the user_state_taliking_bg drawable, 3 uses
            // user_state_online_bg, and any other value hides the status view; drawables come from
            // CommonAppContext.sInstance rather than mContext.
            val onlineState = comments[position].user.online
            when (onlineState) {
                2 -> {
                    holder.userStatusView.setBackground(CommonAppContext.sInstance.getDrawable(DrawableIds.user_state_taliking_bg))
                    holder.userStatusView.visibility = View.VISIBLE
                }
                3 -> {
                    holder.userStatusView.setBackground(CommonAppContext.sInstance.getDrawable(DrawableIds.user_state_online_bg))
                    holder.userStatusView.visibility = View.VISIBLE
                }
                else -> {
                    holder.userStatusView.visibility = View.GONE
                }
            }

            // Both badges appear only for a value of exactly 1; 0, 2 or any other number hides
            // them.
            holder.certificationIcon.visibility = if (comments[position].user.isauth == 1) View.VISIBLE else View.GONE
            holder.vipIcon.visibility = if (comments[position].user.is_vip != 1) View.GONE else View.VISIBLE
        }else  if (holder is FooterViewHolder) {
            // Setting loadState alone does not redraw the footer; the new state shows once the
            // footer is bound again.
            when(loadState) {
                1 ->{
                    holder.tipsText.visibility= View.GONE
                    holder.loadingBar.visibility= View.VISIBLE
                }
                2 ->{
                    holder.tipsText.visibility= View.VISIBLE
                    holder.loadingBar.visibility= View.GONE
                }
                else -> {
                    holder.tipsText.visibility=View.GONE
                    holder.loadingBar.visibility=View.GONE
                }
            }
        }


    }

    /**
     * Always one more than the comment count, since the footer is always present, even for an
     * empty list, where it sits at position 0.
     */
    override fun getItemCount(): Int {
        return comments.size+1
    }

    // 12: footer, 11: comment
    override fun getItemViewType(position: Int): Int {
        // Example: with 3 comments, positions 0 to 2 give 11 and position 3 gives 12.
        return if(position>=comments.size) 12
        else 11
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {
        // Any unknown type falls back to a footer.
        return when (viewType) {
            11 -> CommentViewHolder(LayoutInflater.from(mContext).inflate(LayoutRes.item_feed_detail_comment, parent, false),allowMoreButton)
            12 -> FooterViewHolder(LayoutInflater.from(mContext).inflate(LayoutRes.item_feed_detail_bottom, parent, false))
            else -> FooterViewHolder(LayoutInflater.from(mContext).inflate(LayoutRes.item_feed_detail_bottom, parent, false))
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Each time the footer comes on screen while loadState is 1, onLoadMore is called again;
        // only moving loadState away from 1 stops repeat calls.
        if (holder is FooterViewHolder) {
            if (1 == loadState) {
                mOnLoadMoreListener.onLoadMore()
            }
        }
    }

    /**
     * Receives the bound comment and its adapter position for each of the three tappable parts of
     * a comment row.
     */
    interface OnCommentItemClickListener {
        fun onCommentClick(comment: FeedCommentInfo, position: Int)
        fun onMoreClick(comment: FeedCommentInfo, position: Int)
        fun onAvatarClick(comment: FeedCommentInfo, position:Int)
    }

    /**
     * Looks up the row's views once at creation; the more button is hidden here when
     * allowMoreButton is false, and no binding code shows it again.
     */
    class CommentViewHolder(itemView: View,allowMoreButton:Boolean) : RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById(ViewIds.commenter_avatar)
        val nickname: TextView = itemView.findViewById(ViewIds.commenter_nickname)
        val replyLabel: TextView = itemView.findViewById(ViewIds.reply)
        val replyNickname: TextView = itemView.findViewById(ViewIds.original_commenter_nickname)
        val moreButton: ImageView = itemView.findViewById(ViewIds.more_button)
        val content: TextView = itemView.findViewById(ViewIds.comment_content)
        val userStatusView: View = itemView.findViewById(ViewIds.view_user_status)
        val certificationIcon: ImageView = itemView.findViewById(ViewIds.certification_icon)
        val vipIcon: ImageView = itemView.findViewById(ViewIds.vip_icon)
        init {
            if(!allowMoreButton){
                moreButton.visibility = View.GONE
            }
        }
    }
    /**
     * Also used by GiftAdapter, which binds the same footer layout through this class.
     */
    class FooterViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        val loadingBar:ProgressBar = itemView.findViewById(ViewIds.loading)
        val tipsText:TextView=itemView.findViewById(ViewIds.comment_tips)
    }
}
