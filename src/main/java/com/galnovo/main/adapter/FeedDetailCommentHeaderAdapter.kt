/*
 * Vlayout section meant to show a single comment-count header row, inflated from its own layout
 * and bound with a title string.
 */
package com.galnovo.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import res.LayoutIds
import app.res3.StringIds
import app.res3.ViewIds

/**
 * 留言 header
 */
class FeedDetailCommentHeaderAdapter(val context: Context) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {


    /**
     * SingleLayoutHelper lays out this section as one full-width item.
     */
    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(LayoutIds.item_feed_detail_comment_header,parent,false)
        return HeaderViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates HeaderViewHolder.
        holder as HeaderViewHolder
        // The title's count placeholder is filled with the literal "0".
        holder.titleView.text = context.getString(StringIds.feed_commentary_total_number ,"0")
    }

    /**
     * Zero items means the section takes no space and its holders are never created or bound.
     */
    override fun getItemCount(): Int  = 0

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(ViewIds.title)
    }
}
