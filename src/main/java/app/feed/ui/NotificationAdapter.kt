/*
 * Renders feed notifications from the mutable data list, one item_feed_notification row each.
 * onBindViewHolder fills a row from the FeedNotificationInfo at that position: the feed cover, the
 * sender's avatar, nickname and online status, the gender, VIP and certification icons, and a text
 * chosen by notification type. Row taps go to an ItemClickListener and avatar taps to a
 * NotificationClickListener, both built with this adapter and the bound position.
 * NotificationClickListener reads the item back from data by that position.
 */
package app.feed.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.SelectionListener
import app.res3.DrawableIds
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import app.util2.TouchAreaHelper
import com.galnovo.common.CommonAppContext
import com.galnovo.main.bean.FeedNotificationInfo
import image.glide.ImageLoader2

class NotificationAdapter(
    val mContext: Context,
    val mOnItemClickListener: SelectionListener<FeedNotificationInfo>,
    val mOnAvatarClickListener: (FeedNotificationInfo, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled by callers. The click listeners keep indexes rather than items, so any change here
     * must be followed by a notify call that rebinds the rows.
     */
    val data = arrayListOf<FeedNotificationInfo>()
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as NotificationViewHolder
        //item click
        holder.itemView.setOnClickListener(ItemClickListener(this, position))
        //avatar click
        TouchAreaHelper.expandTouchArea(holder.avatar,20)
        // The position is captured at bind time. If data shifts without a rebind, a tap reports
        // whatever item now sits at that index.
        holder.avatar.setOnClickListener(NotificationClickListener(this, position))
        // For "video" the cover is the first video's cover, and for "image" it is the first
        // image's small URL. getOrNull gives null for an empty list, and any other type, or a
        // missing feedInfo, gives an empty string.
        val feedCoverUrl = when (data[position].feedInfo?.type) {
            "video" -> {
                data[position].feedInfo?.videos?.getOrNull(0)?.cover
            }
            "image" -> {
                data[position].feedInfo?.images?.getOrNull(0)?.small
            }
            else -> ""
        }
        ImageLoader2.loadWithColorPlaceholder(mContext, feedCoverUrl, holder.feedImage)
        ImageLoader2.loadWithDefaultPlaceholder(mContext, data[position].user?.avatar, holder.avatar)
        // A null user clears the nickname, so a recycled row doesn't keep the previous sender's
        // name.
        data[position].user?.let {
            holder.nickname.text = it.nickname
        } ?: let {
            holder.nickname.text = ""
        }
        // "like" uses a fixed string resource, "review" and "reply" show the notification's own
        // content, and anything else clears the text.
        when (data[position].type) {
            "like" -> {
                holder.content.text = mContext.getString(StringIds.feed_notification_like_your_feed)
            }
            "review" -> {
                holder.content.text = data[position].content
            }
            "reply" -> {
                holder.content.text = data[position].content
            }
            else -> holder.content.text = ""
        }
        //在线状态
        when (data[position].user?.online) {
            // An online value of 2 sets the talking background and 3 the online one, while null or
            // any other value hides the status view.
            2 ->{
                holder.statusView.background=ContextCompat.getDrawable(CommonAppContext.sInstance, DrawableIds.user_state_taliking_bg)
                holder.statusView.visibility=View.VISIBLE
            }
            3->{
                holder.statusView.background=ContextCompat.getDrawable(CommonAppContext.sInstance, DrawableIds.user_state_online_bg)
                holder.statusView.visibility=View.VISIBLE
            }
            else -> holder.statusView.visibility=View.GONE

        }
        // Anything but sex 1 counts as female, including a missing user, so sex 2 or null both
        // select the gender icon.
        val isFemale=1!=data[position].user?.sex
        holder.genderIcon.isSelected=isFemale

        // These icons show only for exactly 1, and a null user compares unequal, so it hides them.
        val isVip=1==data[position].user?.is_vip
        holder.vipIcon.visibility= if (isVip) View.VISIBLE  else  View.GONE

        val isAuth=1== data[position].user?.isauth
        holder.certificationIcon.visibility= if (isAuth) View.VISIBLE else View.GONE

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(LayoutRes.item_feed_notification, parent, false)
        return NotificationViewHolder(view)
    }


    override fun getItemCount(): Int = data.size

    class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById(ViewIds.user_avatar)
        val nickname: TextView = itemView.findViewById(ViewIds.user_nickname)
        val content: TextView = itemView.findViewById(ViewIds.notification_content)
        val feedImage: ImageView = itemView.findViewById(ViewIds.feed_image)
        val statusView: View = itemView.findViewById(ViewIds.view_user_status)
        val genderIcon: ImageView =itemView.findViewById(ViewIds.gender_icon)
        val certificationIcon: ImageView = itemView.findViewById(ViewIds.certification_icon)//认证
        val vipIcon: ImageView =itemView.findViewById(ViewIds.vip_icon)


    }
}
