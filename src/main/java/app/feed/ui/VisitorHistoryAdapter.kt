package app.feed.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chatroom.ItemClickListener
import com.alibaba.android.vlayout.LayoutHelper
import com.galnovo.main.bean.VisitorHistoryInfoBean
import com.alibaba.android.vlayout.DelegateAdapter
import image.glide.ImageLoader2
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import app.res5.UserSession

class VisitorHistoryAdapter(
    val context: Context,
    @JvmField val listener: VisitorHistoryListener,
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    var visitors: ArrayList<VisitorHistoryInfoBean>? = null

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(LayoutRes.item_visitor_history, parent, false)
        return VisitorHistoryViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as VisitorHistoryViewHolder
        val data = visitors?.get(position)
        ImageLoader2.loadWithDefaultPlaceholder(context, data?.userinfo?.avatar, viewHolder.avatarView)
        viewHolder.avatarView.setOnClickListener(ItemClickListener(this, data, position))
        viewHolder.nicknameView.text = data?.userinfo?.userNiceName ?: ""
        viewHolder.onlineStateIcon.visibility = if (data?.userinfo?.onLineStatus == 3) {
            View.VISIBLE
        } else {
            View.GONE
        }
        viewHolder.ageView.isSelected = data?.userinfo?.sex == 2
        viewHolder.ageView.text = UserSession.ageFromBirthday(data?.userinfo?.birthday ?: "").toString()
        viewHolder.timeView.text = data?.datetime

        val countryIcon = data?.country_icon
        if (countryIcon.isNullOrEmpty()) {
            viewHolder.nationalFlagView.visibility = View.GONE
            viewHolder.countryView.visibility = View.GONE
        } else {
            viewHolder.nationalFlagView.visibility = View.VISIBLE
            viewHolder.countryView.visibility = View.VISIBLE
            ImageLoader2.loadUrl(context, countryIcon, viewHolder.nationalFlagView)
            viewHolder.countryView.text = data?.country_name
        }
        viewHolder.callStateView.text = if (data?.length.isNullOrEmpty()) {
            context.getString(StringIds.visitor_history_no_connected)
        } else {
            context.getString(StringIds.visitor_history_call_length) + data?.length
        }
        viewHolder.videoIconView.setOnClickListener(VisitorHistoryClickListener(this, data, position))
    }

    override fun getItemCount(): Int {
        return visitors?.size ?: 0
    }

    class VisitorHistoryViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        val avatarView: ImageView = itemView.findViewById(ViewIds.visitor_history_item_avatar)
        val nicknameView: TextView = itemView.findViewById(ViewIds.visitor_history_item_nickName)
        val onlineStateIcon: ImageView = itemView.findViewById(ViewIds.visitor_history_item_onLine_state)
        val ageView: TextView = itemView.findViewById(ViewIds.visitor_history_item_user_age)
        val timeView: TextView = itemView.findViewById(ViewIds.visitor_history_item_time)
        val nationalFlagView: ImageView = itemView.findViewById(ViewIds.visitor_history_item_national_flag)
        val countryView: TextView = itemView.findViewById(ViewIds.visitor_history_item_country)
        val callStateView: TextView = itemView.findViewById(ViewIds.visitor_history_item_call_state)
        val videoIconView: ImageView = itemView.findViewById(ViewIds.visitor_history_item_video_icon)
    }

    interface VisitorHistoryListener {
        fun onVideoClick(data: VisitorHistoryInfoBean?, position: Int)
        fun onItemClick(data: VisitorHistoryInfoBean?, position: Int)
    }

}
