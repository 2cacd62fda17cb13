/*
 * Lists GiftCabBean entries as item_present rows. Each row shows the gift's thumb image and a
 * count text that StringUtils.formatCountText builds from countPrefix and num.
 */
package app.feed.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res3.LayoutRes
import app.res3.ViewIds
import app.util2.StringUtils
import com.galnovo.main.bean.GiftCabBean
import image.glide.ImageLoader2

class GiftCabAdapter(
    var context: Context,
    var list: List<GiftCabBean> ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Goes to formatCountText for every row. It may be changed or set to null, and only rows bound
     * after the change use the new value.
     */
    var countPrefix:String?="x"
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns GiftViewHolder, so every holder bound here passes
        // this cast.
        holder as GiftViewHolder
        val gift = list[position]
        ImageLoader2.loadUrl(context,gift.thumb,holder.thumb)
        holder.countText.text= StringUtils.formatCountText(countPrefix,gift.num)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(LayoutRes.item_present,parent,false)
        return GiftViewHolder(itemView)
    }

    /**
     * The count is read from list at layout time, so assigning a new list needs a notify call
     * before rows change.
     */
    override fun getItemCount(): Int = list.size

    class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var thumb: ImageView = itemView.findViewById(ViewIds.iv_pre)
        var countText: TextView = itemView.findViewById(ViewIds.tv_count)
    }
}
