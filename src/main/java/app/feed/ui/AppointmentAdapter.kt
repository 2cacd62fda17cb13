/*
 * Supplies the rows of a vlayout DelegateAdapter section. Each row shows one SubcribeAncBean from
 * items: avatar through ImageLoader2, name, online marker, time, age and coin. The caller sets
 * items and then notifies the adapter, because getItemCount and onBindViewHolder read the list
 * directly. Each bind attaches a SubscribeAnchorClickListener that carries this adapter, the item
 * and its position, so a tap on a row reaches the handler built on listener.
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
import app.res3.R
import app.res5.UserSession
import com.alibaba.android.vlayout.LayoutHelper
import com.galnovo.main.bean.SubcribeAncBean
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import image.glide.ImageLoader2

//预约
class AppointmentAdapter(var context: Context, @JvmField var listener: SelectionListener<SubcribeAncBean>) : com.alibaba.android.vlayout.DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list gives a count of 0, so onBindViewHolder is never reached while the list is null.
     */
    var items: ArrayList<SubcribeAncBean>? = null

    /**
     * LinearLayoutHelper stacks this section's rows one below another inside the vlayout host.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated with attachToRoot false because RecyclerView adds it to the parent
        // itself.
        return AppointmentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_appointment, parent, false))

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates AppointmentViewHolder.
        holder as AppointmentViewHolder
        val item = items?.get(position)
        ImageLoader2.loadWithDefaultPlaceholder(context, item?.avatar, holder.avatar)
        holder.nickName.text = item?.userNiceName ?: ""//姓名
        // The icon is shown only for status 3; any other value hides it. Both branches are set
        // because a recycled row may still show its old state.
        holder.onlineIcon.visibility = if (item?.onlineStatus == 3) View.VISIBLE else View.GONE//是否在线
        holder.time.text = item?.datetime ?: ""//时间
        // Selected state is true only when sex is 2 and false otherwise, so a state-based
        // background on the age view can switch.
        holder.userAge.isSelected = item?.sex == 2//年龄性别
        // A missing birthday passes an empty string to UserSession.getAge, and the result is shown
        // as text.
        holder.userAge.text = UserSession.getAge(item?.birthday ?: "").toString()//年龄

        // The coin value is assigned as is, so a null clears the text.
        holder.coinNumber.text = item?.coin


        //条目点击事件
        holder.itemView.setOnClickListener(SubscribeAnchorClickListener(this, item, position))

    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * The child views are looked up once when the holder is created, so each bind only assigns
     * values.
     */
    class AppointmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById(R.id.appointment_item_avatar)
        val nickName: TextView = itemView.findViewById(R.id.appointment_item_nickName)
        val onlineIcon: ImageView = itemView.findViewById(R.id.appointment_item_online_state_icon)
        val time: TextView = itemView.findViewById(R.id.appointment_item_time)
        val userAge: TextView = itemView.findViewById(R.id.appointment_item_user_age)
        val coinNumber: TextView = itemView.findViewById(R.id.appointment_item_user_coin_number)

        init {
            itemView.findViewById<View>(R.id.appointment_item_video_button) as ImageView
        }
    }
}
