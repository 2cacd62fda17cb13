/*
 * Click handler that MultiItemTypeAdapter attaches to each item view; it forwards clicks to the
 * adapter's item click listener with the holder and its current position.
 */
package com.galnovo.common.recycleview;

import android.view.View;

import adapter2.CommonViewHolder;

public class ItemClickListener implements View.OnClickListener {
    public final MultiItemTypeAdapter adapter;
    public final CommonViewHolder holder;

    public ItemClickListener(MultiItemTypeAdapter multiItemTypeAdapter, CommonViewHolder commonViewHolder) {
        this.adapter = multiItemTypeAdapter;
        this.holder = commonViewHolder;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set after holders were created still applies,
        // and null makes clicks do nothing.
        if (this.adapter.onItemClickListener != null) {
            int adapterPosition = this.holder.getAdapterPosition();
            // -1 is RecyclerView.NO_POSITION: the holder is not bound to an item, so the click is
            // dropped.
            if (adapterPosition != -1) {
                MultiItemTypeAdapter.OnItemClickListener onItemClickListener = this.adapter.onItemClickListener;
                CommonViewHolder commonViewHolder = this.holder;
                onItemClickListener.onItemClick(view, commonViewHolder, adapterPosition);
            }
        }
    }
}
