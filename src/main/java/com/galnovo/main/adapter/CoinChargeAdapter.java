/*
 * Adapter for a coin top-up list whose rows inflate item_coin_charge and which remembers a
 * selectedPosition. getItemCount returns 0 in every case, so a RecyclerView using this adapter
 * asks it for no rows.
 */
package com.galnovo.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res3.LayoutRes;
import app.res3.ViewIds;

public class CoinChargeAdapter extends RecyclerView.Adapter {

    /**
     * Index of the chosen row. As an int field it starts at 0.
     */
    public int selectedPosition;
    public LayoutInflater mInflater;
    public View.OnClickListener mClickListener;

    public CoinChargeAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag must be an Integer position, because the cast unboxes it. An untagged
                // view is ignored.
                Object tag = v.getTag();
                if (null == tag) {
                    return;
                }
                int position = (int) tag;
                // Tapping the row that is already selected skips the selection update.
                if (selectedPosition != position) {
                    if (getItemCount() > 0) {
                        // no coin items are held, so any item access fails
                        throw null;
                    }
                    notifyDataSetChanged();
                    selectedPosition = position;
                }
                throw null;
            }

        };
    }

    @Override
    public int getItemCount() {
        int size = 0;
        return size;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CoinChargeAdapter.CoinViewHolder(mInflater.inflate(LayoutRes.item_coin_charge, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CoinChargeAdapter.CoinViewHolder vh = (CoinChargeAdapter.CoinViewHolder) holder;
        throw null;
    }


    /**
     * Looks up every view of an item_coin_charge row once, so that binding does not have to search
     * the view tree again.
     */
    public class CoinViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout root;
        public TextView coinNum;
        public TextView coinPrice;
        public LinearLayout basicLayout;
        public LinearLayout firstLayout;
        public LinearLayout offLayout;
        public ImageView hotIcon;
        public ImageView coinIcon;
        public TextView firstOffText;
        public TextView offText;

        public CoinViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(ViewIds.item_root);
            coinNum = itemView.findViewById(ViewIds.tv_coin_num);
            coinPrice = itemView.findViewById(ViewIds.tv_coin_price);
            basicLayout = itemView.findViewById(ViewIds.ll_basic);
            firstLayout = itemView.findViewById(ViewIds.ll_first);
            offLayout = itemView.findViewById(ViewIds.ll_off);
            hotIcon = itemView.findViewById(ViewIds.iv_hot);
            coinIcon = itemView.findViewById(ViewIds.iv_coin);
            firstOffText = itemView.findViewById(ViewIds.tv_first_off);
            offText = itemView.findViewById(ViewIds.tv_off);
        }
    }

}
