package app.feed.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.galnovo.main.bean.VisitorInfoBean
import com.alibaba.android.vlayout.DelegateAdapter
import image.glide.ImageLoader2
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import app.res3.DrawableIds
import app.res3.LayoutRes
import app.res3.ViewIds
import app.res5.UserSession

class VisitorAdapter(
    val context: Context,
    val listener: VisitorListener,
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    var visitors: ArrayList<VisitorInfoBean>? = null

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(LayoutRes.item_visitor, parent, false)
        return VisitorViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as VisitorViewHolder
        val data = visitors?.get(position)
        ImageLoader2.loadWithDefaultPlaceholder(context, data?.userinfo?.avatar, viewHolder.avatarView)
        viewHolder.avatarView.setOnClickListener(VisitorClickListener(this, data, position, 0))
        viewHolder.nicknameView.text = data?.userinfo?.userNiceName ?: ""
        viewHolder.onlineStateIcon.visibility = if (data?.userinfo?.onLineStatus == 3) View.VISIBLE else View.GONE
        viewHolder.ageView.isSelected = data?.userinfo?.sex == 2
        viewHolder.ageView.text = UserSession.ageFromBirthday(data?.userinfo?.birthday ?: "").toString()
        viewHolder.timeView.text = data?.datetime ?: ""

        if (data?.hasLike != false) {
            viewHolder.sayHiButton.setImageResource(DrawableIds.icon_dynamic_hied)
        } else {
            viewHolder.sayHiButton.setImageResource(DrawableIds.icon_dynamic_hi)
        }
        viewHolder.sayHiButton.isEnabled = !(data?.hasLike ?: false)
        viewHolder.sayHiButton.setOnClickListener(VisitorClickListener(this, data, position, 1))
    }

    override fun getItemCount(): Int {
        return visitors?.size ?: 0
    }

    class VisitorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: ImageView = itemView.findViewById(ViewIds.visitor_item_avatar)

        init {
            // Looked up but not kept
            val newVisitorTipsView: TextView = itemView.findViewById(ViewIds.visitor_item_new_visitor_tips)
        }

        val nicknameView: TextView = itemView.findViewById(ViewIds.visitor_item_nickName)
        val onlineStateIcon: ImageView = itemView.findViewById(ViewIds.visitor_item_online_state_icon)
        val ageView: TextView = itemView.findViewById(ViewIds.visitor_item_user_age)
        val timeView: TextView = itemView.findViewById(ViewIds.visitor_item_time)

        init {
            // Looked up but not kept
            val wantToChatTipsView: TextView = itemView.findViewById(ViewIds.visitor_item_user_wants_to_chat_tips)
        }

        val sayHiButton: ImageView = itemView.findViewById(ViewIds.visitor_item_say_hi_button)
    }

    interface VisitorListener {
        fun onItemClick(data: VisitorInfoBean?, position: Int)
        fun onSayHiClick(data: VisitorInfoBean?, position: Int)
    }

}
