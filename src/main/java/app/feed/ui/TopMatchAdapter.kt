/*
 * Renders one optional block in a vlayout section; it is present only while showHeader is true.
 * Bind picks between a collapsed state and a state that shows the likes count, a new-fans badge
 * and a nested horizontal RecyclerView of matches. A fresh TopMatchInfoAdapter is attached on
 * every bind and given matches and likesCount. Its clicks come back through TopMatchListenerBridge
 * to this adapter's listener. The caller sets matches, likesCount, newFansCount and showHeader
 * before notifying, because bind reads them only at bind time.
 */
package app.feed.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.res3.R
import com.alibaba.android.vlayout.LayoutHelper
import com.galnovo.main.bean.MessageLikeInfoBeanV2
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

class TopMatchAdapter(val context: Context, val listener: TopMatchListener) :
    com.alibaba.android.vlayout.DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null and empty are treated the same by the first check in bind.
     */
    var matches: List<MessageLikeInfoBeanV2>? = null
    /**
     * Counts above 99 are shown as "99+".
     */
    var likesCount: Int = 0
    var newFansCount: Int = 0
    /**
     * This is the only input to getItemCount: true gives 1 item and false gives 0.
     */
    var showHeader: Boolean = false

    /**
     * SingleLayoutHelper fits a section that holds exactly one item.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MatchViewHolder
        // "isEmpty() != false" is true for a null or an empty list. For example, matches null with
        // likesCount 0 collapses the block, while an empty list with likesCount 5 takes the else
        // branch.
        if (matches?.isEmpty() != false && likesCount <= 0) {
            holder.newFansCount.visibility = View.GONE
            holder.emptyGroup.visibility = View.GONE//隐藏空布局
            holder.matchInfoGroup.visibility = View.GONE//隐藏匹配头像布局
            // In the collapsed state a tap anywhere on the block goes to onHeaderClick.
            holder.itemView.setOnClickListener { listener.onHeaderClick() }
        } else {
            holder.emptyGroup.visibility = View.GONE//隐藏空布局
            holder.matchInfoGroup.visibility = View.VISIBLE//显示匹配头像布局
            if (likesCount > 0){
                // For example, 150 shows "99+" and 7 shows "7".
                holder.likesNumber.text = if (likesCount > 99) "99+" else likesCount.toString()//喜欢右上角的角标数量
                holder.likesNumber.setOnClickListener { listener.onLikesClick() }
                //新用户数量（喜欢我的）
                if (newFansCount > 0){
                    holder.newFansCount.visibility = View.VISIBLE
                    // The plus sign is added below the cap: 3 shows "+3", while 120 shows "99+".
                    holder.newFansCount.text = if (newFansCount > 99) "99+" else "+${newFansCount}"
                }else{
                    holder.newFansCount.visibility = View.GONE
                }
            } else {
                // The text is cleared because a recycled holder may still show an earlier number.
                holder.likesNumber.text = ""
                holder.newFansCount.visibility = View.GONE
            }

            if (matches?.isEmpty() == true) {
                matches = arrayListOf()
            }

            // A new horizontal, non-reversed LinearLayoutManager is set on every bind.
            holder.matchInfoRecycler.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The bridge sends the inner list's clicks on to this adapter's listener.
            val infoAdapter = TopMatchInfoAdapter(
                context,
                TopMatchListenerBridge(this)
            )
            holder.matchInfoRecycler.adapter = infoAdapter
            // The data is set after the adapter is attached, so notifyDataSetChanged is needed for
            // the rows to appear.
            infoAdapter.items = matches
            infoAdapter.likesCount = likesCount
            infoAdapter.notifyDataSetChanged()

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_main_message_v2_top_match, parent, false)
        return MatchViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (showHeader) 1 else 0
    }

    /**
     * Every position reports the same constant type, so one holder kind serves the section.
     */
    override fun getItemViewType(position: Int): Int {
        return 1188
    }

    /**
     * onItemClick and onHeaderClick can also arrive from the nested list through the bridge.
     * onLikesClick comes only from a tap on the likes number.
     */
    interface TopMatchListener {
        fun onItemClick(info: MessageLikeInfoBeanV2)//匹配人信息点击
        fun onHeaderClick();//空布局点击
        fun onLikesClick()//喜欢点击
    }

    class MatchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val emptyGroup: Group = itemView.findViewById(R.id.main_message_v2_top_match_item_empty_group)
        val matchInfoGroup: Group = itemView.findViewById(R.id.main_message_v2_top_match_item_match_info_group)

        init {
            itemView.findViewById<View>(R.id.main_message_v2_top_match_item_likes_me_view_avatar) as ImageView
        }

        val likesNumber: TextView = itemView.findViewById(R.id.main_message_v2_top_match_item_likes_me_view_number)
        val newFansCount: TextView = itemView.findViewById(R.id.main_message_v2_top_match__new_fans_count)
        val matchInfoRecycler: RecyclerView = itemView.findViewById(R.id.main_message_v2_top_match_item_match_info_recyclerView)
    }
}
