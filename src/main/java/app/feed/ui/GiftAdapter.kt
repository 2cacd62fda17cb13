/*
 * Shows a list of gift senders, each with avatar, nickname, gift thumbnail and count, followed by
 * one footer row reused from FeedCommentAdapter. It is a plain RecyclerView adapter rather than a
 * vlayout section. As in the comment list, the caller fills gifts and sets loadState. A position
 * past the list selects the footer, and attaching the footer while in state 1 calls onLoadMore.
 */
package app.feed.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.LoadMoreListener
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import com.galnovo.main.bean.FeedGiftInfo
import image.glide.ImageLoader2

class GiftAdapter(val mContext: Context, val mOnLoadMoreListener: LoadMoreListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val gifts: ArrayList<FeedGiftInfo> = ArrayList()
    // 1: loading more, 2: tips shown, anything else: footer hidden
    var loadState = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                                  position: Int) {
        if (holder is GiftViewHolder) {
            ImageLoader2.loadWithDefaultPlaceholder(mContext,
                    gifts[position].user.avatar,holder.avatar)

            holder.nickname.text=gifts[position].user.nickname
            ImageLoader2.loadUrl(mContext,gifts[position].gift.thumb,holder.giftIcon)
            // Count is shown with an x prefix, e.g. num 5 gives "x 5".
            holder.giftCount.text="x ${gifts[position].num}"
        }else if(holder is FeedCommentAdapter.FooterViewHolder){
            when(loadState){
                1->{
                    holder.tipsText.visibility= View.GONE
                    holder.loadingBar.visibility= View.VISIBLE
                }
                2->{
                    holder.tipsText.visibility=View.VISIBLE
                    // Unlike the comment footer, state 2 also sets the tips text to the
                    // feed_send_gift_tips string on each bind.
                    holder.tipsText.text=mContext.getString(StringIds.feed_send_gift_tips)
                    holder.loadingBar.visibility=View.GONE
                }
                else ->{
                    holder.tipsText.visibility= View.GONE
                    holder.loadingBar.visibility=View.GONE
                }
            }
        }
    }

    override fun getItemCount(): Int {
       // The footer is always counted, so an empty list still shows one row.
       return gifts.size+1
    }

    // 23: footer, 22: gift
    override fun getItemViewType(position: Int): Int {
        // Example: 2 gifts give types 22, 22 and 23.
        return if(position>=gifts.size) 23 else 22
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {
        // Unknown view types fall back to a gift row here, whereas the comment adapter falls back
        // to a footer.
        return when (viewType) {
            22 -> GiftViewHolder(LayoutInflater.from(mContext).inflate(LayoutRes.item_feed_detail_gift, parent, false))
            23 -> FeedCommentAdapter.FooterViewHolder(LayoutInflater.from(mContext).inflate(LayoutRes.item_feed_detail_bottom, parent, false))
            else ->  GiftViewHolder(LayoutInflater.from(mContext).inflate(LayoutRes.item_feed_detail_gift, parent, false))
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Same trigger as the comment adapter: it fires on every footer attach while loadState is
        // 1.
        if (holder is FeedCommentAdapter.FooterViewHolder) {
            if (1 == loadState) {
                mOnLoadMoreListener.onLoadMore()
            }
        }
    }

    class GiftViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        val avatar:ImageView=itemView.findViewById(ViewIds.avatar)
        val nickname:TextView=itemView.findViewById(ViewIds.nickname)
        val giftIcon:ImageView=itemView.findViewById(ViewIds.gift_icon)
        val giftCount:TextView=itemView.findViewById(ViewIds.gift_number)
    }
}
