/*
 * Feeds a horizontal list of match entries inside TopMatchAdapter's block. Each entry shows an
 * avatar and a nickname and reports taps to listener.onItemClick. onCreateViewHolder chooses a
 * head layout or an info layout by view type, and onBindViewHolder dispatches on the holder's
 * class: a head shows likesCount capped at "99+", and an info row reads items at its position. The
 * owner sets items and likesCount and then notifies, since the count and the binds read these
 * fields directly.
 */
package app.feed.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.res3.R
import app.util2.DimenUtils
import com.galnovo.main.bean.MessageLikeInfoBeanV2
import image.glide.ImageLoader2

class TopMatchInfoAdapter(var context: Context, var listener: InfoListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list gives a count of 0.
     */
    var items: List<MessageLikeInfoBeanV2>? = null
    /**
     * A null value is shown as 0 in the head.
     */
    var likesCount: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 maps to the head layout; type 1 and any other value map to the info layout.
        return when (viewType) {
            0 -> {
                //头布局
                HeadViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_main_message_v2_top_match_head_view, parent, false))
            }
            1 -> {
                //普通布局
                InfoViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_main_message_v2_top_match_info_view, parent, false))
            }
            else -> {
                InfoViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_main_message_v2_top_match_info_view, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is by holder class, not by position, so an info row uses its raw position as
        // the index into items.
        when (holder) {
            is HeadViewHolder -> {
                val number = likesCount ?: 0
                // For example, 100 shows "99+" and null shows "0".
                holder.likesNumber.text = if (number > 99) "99+" else "$number"
                holder.itemView.setOnClickListener { listener.onHeaderClick() }
            }
            is InfoViewHolder -> {
                val info = items?.get(position)
                ImageLoader2.loadWithDefaultPlaceholder(context, info?.avatar, holder.avatar)
                holder.nickname.text = info?.nickname ?: ""
                // A null entry leaves a listener that does nothing on tap.
                holder.itemView.setOnClickListener { info?.let { listener.onItemClick(it) } }

                // The first entry gets 4dp start padding and the last gets 4dp end padding. A
                // single entry gets both, and middle entries are reset to 0 because views are
                // recycled. Relative padding follows the layout direction, so the sides swap in
                // right-to-left layouts.
                holder.itemView.setPaddingRelative(if (position == 0) DimenUtils.dp(4) else 0, 0,
                    if (position == (items?.size ?: 0) - 1) DimenUtils.dp(4) else 0, 0)
            }
        }
    }

    /**
     * Every position reports type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun getItemCount(): Int = items?.size ?: 0

    interface InfoListener {
        fun onItemClick(info: MessageLikeInfoBeanV2)//匹配人信息点击
        fun onHeaderClick();
    }

    class InfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById(R.id.main_message_v2_top_match_info_view_avatar)
        val nickname: TextView = itemView.findViewById(R.id.main_message_v2_top_match_info_view_nickName)
    }

    class HeadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val likesNumber: TextView = itemView.findViewById(R.id.main_message_v2_top_match_head_view_likes_me_number)
    }

}
