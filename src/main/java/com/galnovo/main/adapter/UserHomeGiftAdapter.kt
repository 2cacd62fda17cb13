/*
 * Shows a list of gifts, each as a thumbnail image with a count text, taken from the gifts list
 * the caller sets.
 */
package com.galnovo.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res3.LayoutRes
import app.res3.ViewIds
import com.galnovo.main.bean.GiftCabBean
import image.glide.ImageLoader2

class UserHomeGiftAdapter(var context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by the caller, and null counts as an empty list; RecyclerView only redraws after the
     * caller notifies the adapter of the change.
     */
    var gifts: List<GiftCabBean>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GiftViewHolder(
            LayoutInflater.from(context)
                .inflate(LayoutRes.item_user_home_gitf, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With gifts null, getItemCount is zero and this is not reached; the safe calls still pass
        // a null thumb and num through unchanged.
        val gift = gifts?.get(position)
        holder as GiftViewHolder
        ImageLoader2.loadUrl(context, gift?.thumb, holder.icon)
        holder.count.text = gift?.num
    }

    override fun getItemCount(): Int {
        return gifts?.size ?: 0
    }

    class GiftViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are looked up once when the holder is created, so binding does no view
         * searches.
         */
        var icon: ImageView = itemView.findViewById(ViewIds.user_home_gift_item_icon)
        var count: TextView = itemView.findViewById(ViewIds.user_home_gift_item_count)
    }
}
