/*
 * Extends MyFeedsAdapter for a user's home page by appending one extra row after the feeds: a
 * load-more footer, or an empty placeholder when there are no feeds. getItemViewType gives the
 * footer -1 and the placeholder -2, onCreateViewHolder inflates those two, and every other type
 * goes to the base class. Attaching the footer while reachedEnd is false asks onLoadMoreListener
 * for the next page, and setReachedEnd later switches the footer to its end text. Feed rows get a
 * more button whose click looks up the feed at the row's current position and sends it to a
 * UserHomeFeedItemActionListener, the only listener type setListener accepts.
 */
package app.feed.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.LoadMoreListener
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import app.res5.UserSession
import app.util2.DebouncedClickListener
import com.galnovo.main.adapter.MyFeedsAdapter
import com.galnovo.main.bean.FeedInfo

class UserHomeFeedAdapter(
    val context: Context,
    val onLoadMoreListener: LoadMoreListener,
) : MyFeedsAdapter(context) {

    /**
     * This is exposed as a plain field, so setting it directly skips the footer refresh that
     * setReachedEnd does.
     */
    @JvmField
    var reachedEnd: Boolean = false

    /**
     * This is kept alongside the base class copy so that bindItem can cast it to
     * UserHomeFeedItemActionListener.
     */
    var itemActionListener: MyFeedsAdapter.OnFeedActionListener? = null

    init {
        // The result is not used
        UserSession.getInstance().getUserInfo().isAlAuth()
    }

    interface UserHomeFeedItemActionListener : MyFeedsAdapter.OnFeedActionListener {
        fun onMoreClick(feeds: FeedInfo, vh: Int)
    }

    override fun bindItem(holder: MyFeedsAdapter.BaseViewHolder, position: Int) {
        super.bindItem(holder, position)
        // Delete and review status are hidden on this page, and the more button takes their place.
        holder.deleteButton.visibility = View.GONE
        holder.reviewStatus.visibility = View.GONE
        holder.moreButton.visibility = View.VISIBLE
        holder.moreButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                itemActionListener?.let {
                    // The holder's current position is read when the click happens, so the item
                    // is looked up by that index.
                    val currentPosition = holder.adapterPosition
                    // A row that has been removed or is still waiting for layout reports
                    // NO_POSITION, and the click is then ignored.
                    if (currentPosition == RecyclerView.NO_POSITION) return@let
                    val item: FeedInfo = feeds[currentPosition]
                    (it as UserHomeFeedItemActionListener).onMoreClick(item, currentPosition)
                }
            }
        })
    }

    class LoadMoreViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
        var tipText: TextView = convertView.findViewById(ViewIds.item_dynamic_load_more_tips)
        var loadingProgress: ProgressBar = convertView.findViewById(ViewIds.item_dynamic_load_more_loading)
    }

    class EmptyViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
        var tipText: TextView = convertView.findViewById(ViewIds.tv_tip)
    }

    /**
     * The footer sits at position feeds.size, so only that row is rebound.
     */
    fun setReachedEnd(reachedEnd: Boolean) {
        this.reachedEnd = reachedEnd
        notifyItemChanged(feeds.size)
    }

    override fun getItemViewType(position: Int): Int {
        // -2: empty placeholder without feeds, -1: load-more footer after the last feed
        return when {
            // With no feeds, every position gets the placeholder type, and this is checked before
            // the footer test.
            feeds.isEmpty() -> -2
            position == feeds.size -> -1
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LoadMoreViewHolder -> {
                if (reachedEnd) {
                    holder.tipText.visibility = View.VISIBLE
                    holder.loadingProgress.visibility = View.GONE
                    // When itemCount is 1, the text is no_dynamic2; otherwise it is
                    // refresh_footer_nothing.
                    holder.tipText.setText(if (itemCount == 1) StringIds.no_dynamic2 else StringIds.refresh_footer_nothing)
                } else {
                    holder.tipText.visibility = View.GONE
                    holder.loadingProgress.visibility = View.VISIBLE
                }
            }
            is EmptyViewHolder -> {
                // The placeholder holder is marked not recyclable each time it is bound.
                holder.setIsRecyclable(false)
                holder.tipText.setText(context.getString(StringIds.havent_posted_story_yet))
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onViewAttachedToWindow(viewHolder: RecyclerView.ViewHolder) {
        // This runs on every attach of the footer, so each time it scrolls back into view while
        // reachedEnd is false, onLoadMore is called again.
        if (viewHolder is LoadMoreViewHolder && !reachedEnd) {
            viewHolder.tipText.visibility = View.GONE
            viewHolder.loadingProgress.visibility = View.VISIBLE
            onLoadMoreListener.onLoadMore()
        }
    }

    override fun getListener(): MyFeedsAdapter.OnFeedActionListener? {
        return this.itemActionListener
    }

    override fun setListener(listener: MyFeedsAdapter.OnFeedActionListener?) {
        // Any other listener, null included, throws here, and bindItem relies on this when it
        // casts the listener.
        if (listener !is UserHomeFeedItemActionListener) {
            throw IllegalStateException("itemActionListener must be a UserHomeFeedItemActionListener instance in UserHomeFeedAdapter")
        }
        itemActionListener = listener
        // the shared row clicks of MyFeedsAdapter read its own field
        super.setListener(listener)
    }

    override fun getItemCount(): Int {
        // One row is added for the footer or the placeholder.
        return super.getItemCount() + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Other types are passed to the base class, so its own view types must not be -1 or -2.
        return when (viewType) {
            -1 -> {
                val view: View = LayoutInflater.from(context).inflate(LayoutRes.item_dynamic_load_more, parent, false)
                LoadMoreViewHolder(view)
            }
            -2 -> {
                val view: View = LayoutInflater.from(context).inflate(LayoutRes.user_home_bottom_empty, parent, false)
                EmptyViewHolder(view)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }
}
