/*
 * Extends FeedCommentAdapter so that an empty comment list is shown through a loading-state layout
 * rather than the base adapter's own views. While comments is empty, getItemViewType reports type
 * 13, and onCreateViewHolder inflates the loading layout for that type. onBindViewHolder then
 * shows the progress bar, the tips text or the reload group according to loadState. Attaching that
 * row while loadState is 1 asks mOnLoadMoreListener for data, and the reload button passes taps on
 * through onReload.
 */
package app.feed.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.base.LoadMoreListener
import app.res3.LayoutRes
import app.res3.ViewIds
import app.util2.DebouncedClickListener

class FullPageCommentAdapter(
    mContext: Context,
    allowMoreButton: Boolean,
    mOnCommentItemClickListener: OnReloadClickListener,
    mOnLoadMoreListener: LoadMoreListener
) : FeedCommentAdapter(mContext, allowMoreButton, mOnCommentItemClickListener, mOnLoadMoreListener) {

    /**
     * While comments is empty, every position maps to type 13 whatever its index, and otherwise
     * the base class decides.
     */
    override fun getItemViewType(position: Int): Int {
        // 13 is the view type of the loading state item shown while there are no comments
        if (comments.isEmpty()) {
            return 13
        }
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LoadingViewHolder) {
            // State 1 shows only the progress bar, 2 only the tips text and 4 only the reload
            // group, while any other value hides all three.
            when (loadState) {
                1 -> {
                    holder.tipsText.visibility = View.GONE
                    holder.loadingProgress.visibility = View.VISIBLE
                    holder.reloadGroup.visibility = View.GONE
                }
                2 -> {
                    holder.tipsText.visibility = View.VISIBLE
                    holder.loadingProgress.visibility = View.GONE
                    holder.reloadGroup.visibility = View.GONE
                }
                4 -> {
                    holder.tipsText.visibility = View.GONE
                    holder.loadingProgress.visibility = View.GONE
                    holder.reloadGroup.visibility = View.VISIBLE
                    // Each bind in state 4 sets a fresh debounced listener, and setOnClickListener
                    // replaces the previous one, so handlers don't pile up across rebinds.
                    holder.reloadButton.setOnClickListener(object : DebouncedClickListener(){
                        override fun onNoDoubleClick(v: View?) {
                            val commentClickListener = mOnCommentItemClickListener
                            // Only a listener that implements OnReloadClickListener receives
                            // onReload, and any other kind makes the tap do nothing.
                            if (commentClickListener is OnReloadClickListener) {
                                commentClickListener.onReload()
                            }
                        }

                    })
                }
                else -> {
                    holder.tipsText.visibility = View.GONE
                    holder.loadingProgress.visibility = View.GONE
                    holder.reloadGroup.visibility = View.GONE
                }
            }
        }
        // The base bind still runs for loading holders, after their visibility has been set above.
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (13 == viewType) {
            val view = LayoutInflater.from(mContext).inflate(
                LayoutRes.item_feed_full_page_comment_loading_state,
                parent,
                false
            )
            return LoadingViewHolder(view)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is LoadingViewHolder) {
            // Loading is triggered by attachment, not binding, so each time the loading row comes
            // on screen in state 1, onLoadMore is called again.
            if (1 == loadState) {
                mOnLoadMoreListener.onLoadMore()
            }
        }
    }

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val loadingProgress: ProgressBar = itemView.findViewById(ViewIds.loading)
        val tipsText: TextView = itemView.findViewById(ViewIds.comment_tips)
        val reloadGroup: Group = itemView.findViewById(ViewIds.reload_group)
        val reloadButton: TextView = itemView.findViewById(ViewIds.reload_button)
    }

    /**
     * Widens the base click listener so the same object given to the base adapter can also take
     * reload taps.
     */
    interface OnReloadClickListener : FeedCommentAdapter.OnCommentItemClickListener {
        fun onReload()
    }
}
