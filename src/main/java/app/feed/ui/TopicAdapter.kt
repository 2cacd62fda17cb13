/*
 * Shows each TopicBean's trans text in an item_rv_choice_topic row, and a null topics list gives
 * zero items. Every row's click goes to an ActionClickListener built with this adapter and the row
 * position. listener is a settable OnTopicClickListener whose callback takes a position and the
 * matching bean.
 */
package app.feed.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chatroom.ActionClickListener
import app.res3.LayoutRes
import app.res3.ViewIds
import com.galnovo.main.bean.TopicBean

class TopicAdapter(
    val mContext: Context,
    var topics: List<TopicBean>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until a caller sets it, and this class never reads it itself.
     */
    var listener: OnTopicClickListener? = null
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TopicViewHolder
        // The !! holds during normal binding, because getItemCount returns 0 when topics is null,
        // and then no row is bound.
        holder.topicText.text = topics!![position].trans
        // Each bind replaces the row's click listener, so the listener always carries the current
        // position.
        holder.itemView.setOnClickListener(ActionClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(LayoutRes.item_rv_choice_topic, parent, false)
        return TopicViewHolder(view)
    }


    override fun getItemCount(): Int = topics?.size ?: 0
    inner class TopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var topicText: TextView = itemView.findViewById(ViewIds.tv_topic)
    }

    interface OnTopicClickListener {
        fun onTopicClick(position: Int, bean: TopicBean)
    }
}
