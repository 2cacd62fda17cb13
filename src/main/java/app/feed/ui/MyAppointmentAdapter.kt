/*
 * Lays out a vlayout section of subscriber rows, each showing avatar, nickname, online icon, time
 * and age, with the coin and video views always hidden. The list stays null until the caller
 * assigns subscribers, and the row count is zero while it is. Each bind sets the row's click
 * listener to an ItemClickListener built from this adapter, the bound item and its position.
 */
package app.feed.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.SelectionListener
import app.chatroom.ItemClickListener
import app.res3.LayoutRes
import app.res3.ViewIds
import app.res5.UserSession
import com.alibaba.android.vlayout.LayoutHelper
import com.galnovo.main.bean.SubcribeAudBean
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import image.glide.ImageLoader2

class MyAppointmentAdapter(
        var context: Context,
        var listener: SelectionListener<SubcribeAudBean>) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Nullable list; getItemCount treats null as empty, so no row is bound until a list is set.
     */
    var subscribers: ArrayList<SubcribeAudBean>? = null
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                                  position: Int) {

        // Only one view type exists and onCreateViewHolder always builds AppointmentViewHolder, so
        // this cast holds.
        holder as AppointmentViewHolder
        // Plain let rather than ?.let runs the block even when the lookup yields null, so each
        // field below falls back to empty text, a hidden icon or an unselected age view.
        subscribers?.get(position).let {
            val subscriber = it
            ImageLoader2.loadWithDefaultPlaceholder(context,
                    subscriber?.avatar, holder.avatar)
            holder.nickname.text = subscriber?.userNiceName ?: ""
            // online status 3 shows the icon
            holder.onlineStateIcon.visibility = if (subscriber?.onlineStatus != 3
            ) View.GONE else View.VISIBLE
            holder.time.text = subscriber?.datetime ?: ""
            // Selected only when sex is exactly 2; a null sex leaves it unselected.
            holder.age.isSelected = subscriber?.sex != null
                    && 2 == subscriber.sex
            // Age text is whatever UserSession.getAge returns for the birthday, or for an empty
            // string when there is none.
            holder.age.text = UserSession.getAge(subscriber?.birthday ?: "").toString()
            // These views are hidden on every bind, so rows in this adapter never show coins or
            // the video button.
            holder.coinIcon.visibility = View.GONE
            holder.coinNumber.visibility = View.GONE
            holder.videoButton.visibility = View.GONE
            holder.itemView.setOnClickListener(ItemClickListener(this, it, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {
        return AppointmentViewHolder(LayoutInflater
                .from(context).inflate(LayoutRes.item_appointment, parent, false))
    }

    override fun getItemCount(): Int {
        return subscribers?.size ?: 0
    }

    /**
     * Holds the row's views, each looked up once by id in init.
     */
    class AppointmentViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {
        var avatar: ImageView
        var nickname: TextView
        var onlineStateIcon: ImageView
        var time: TextView
        var age: TextView
        var coinIcon: ImageView
        var coinNumber: TextView
        var videoButton: ImageView
        init {
            avatar = itemView.findViewById(ViewIds.appointment_item_avatar)
            nickname = itemView.findViewById(ViewIds.appointment_item_nickName)
            onlineStateIcon = itemView.findViewById(
                    ViewIds.appointment_item_online_state_icon)
            time = itemView.findViewById(ViewIds.appointment_item_time)
            age = itemView.findViewById(ViewIds.appointment_item_user_age)
            coinIcon = itemView.findViewById(ViewIds.appointment_item_coin_icon)
            coinNumber = itemView.findViewById(ViewIds.appointment_item_user_coin_number)
            videoButton = itemView.findViewById(ViewIds.appointment_item_video_button)
        }
    }
}
