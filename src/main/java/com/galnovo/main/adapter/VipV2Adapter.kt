/*
 * Lists VIP purchase products as selectable rows showing an optional hot tag, the name, a
 * currency-prefixed price and an optional sale note. Selection lives in selectedPosition:
 * onBindViewHolder marks the row with that position as selected, and setSelectedPosition moves the
 * mark, redrawing only the old and new rows. Each row's click goes to VipProductClickListener with
 * the adapter, the item and its position, and listener is held here for other code to read.
 */
package com.galnovo.main.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.SelectionListener
import app.feed.ui.VipProductClickListener
import app.res3.LayoutRes
import app.res3.ViewIds
import app.util2.StringUtils
import com.galnovo.main.bean.VipPayProductBean

class VipV2Adapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var products = ArrayList<VipPayProductBean>()

    /**
     * -1 means no row is selected, so every row binds unselected until a position is set.
     */
    @JvmField
    var selectedPosition = -1
    @JvmField var listener: SelectionListener<VipPayProductBean>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VipViewHolder(
            LayoutInflater.from(context)
                .inflate(LayoutRes.item_vip_v2, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as VipViewHolder

        val item = products[position]

        // Set on every bind so a recycled view does not keep a stale selected state.
        holder.itemView.isSelected = selectedPosition == position

        holder.itemView.setOnClickListener(VipProductClickListener(this, item, position))

        val hotNote = item.hotNote

        // hotNote may be null; the == true check treats null and empty alike and hides the tag for
        // both.
        if (hotNote?.isNotEmpty() == true) {
            holder.topTag.visibility = View.VISIBLE
            holder.topTag.text = item.hotNote
        } else {
            holder.topTag.visibility = View.GONE
        }

        holder.skuName.text = item.name

        // USD amounts are shown as they are, other currencies are formatted first
        val priceDisplay = if (item.payPrefix == "USD") {
            item.coinMoney
        } else {
            StringUtils.formatPrice(item.coinMoney)
        }
        // A space separates the prefix from the amount, e.g. "USD " followed by the raw coinMoney.
        holder.skuPrice.text = "${item.payPrefix} $priceDisplay"

        val saleNote = item.saleNote
        // TextUtils.isEmpty counts both null and "" as empty, so either hides the discount label.
        if (!TextUtils.isEmpty(saleNote)) {
            holder.skuDiscount.visibility = View.VISIBLE
            holder.skuDiscount.text = saleNote
        } else {
            holder.skuDiscount.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return products.size
    }

    /**
     * Set the selected position
     */
    fun setSelectedPosition(position: Int) {
        // Selecting the position that is already selected does nothing and triggers no redraw.
        if (selectedPosition != position) {
            val previousPosition = selectedPosition
            selectedPosition = position
            // The old index is notified only if it lies inside products, which skips the starting
            // -1 and an index left over after the list shrank.
            if (previousPosition >= 0 && previousPosition < products.size) {
                notifyItemChanged(previousPosition)
            }
            // Unlike the old index, the new one is not range-checked, so callers pass a position
            // inside products.
            notifyItemChanged(selectedPosition)
        }
    }

    class VipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val topTag: TextView = itemView.findViewById(ViewIds.top_tag)
        val skuName: TextView = itemView.findViewById(ViewIds.sku_name)
        val skuPrice: TextView = itemView.findViewById(ViewIds.sku_price)
        val skuDiscount: TextView = itemView.findViewById(ViewIds.sku_discount)
    }
}
