package app.feed.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickListener
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import app.res3.LayoutRes
import app.res3.ViewIds

/**
 * Custom service
 */
class CustomServiceAdapter(val context: Context, val listener: CustomServiceListener) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    var unreadCount: Int = 0

    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(LayoutRes.item_main_message_v2_custom_service, parent, false)
        return CustomServiceViewHolder(view)
    }

    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CustomServiceViewHolder
        if (unreadCount > 0) {
            viewHolder.unreadView.text = unreadCount.toString()
            viewHolder.unreadView.visibility = View.VISIBLE
        } else {
            viewHolder.unreadView.visibility = View.GONE
        }

        viewHolder.itemView.setOnClickListener(ClickListener(this))
    }

    interface CustomServiceListener {
        fun onCustomServiceClick()
    }

    class CustomServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val unreadView: TextView = itemView.findViewById(ViewIds.main_message_v2_cs_unread_message_number)
    }
}
