/*
 * Shows a fixed row of gift quantities and reports the one tapped. Each bound item view carries
 * its count string as a tag. The single click listener built in the constructor is attached to
 * every view holder; it reads that tag back and forwards it to the selection listener.
 */
package com.galnovo.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ImLayouts;

import app.base.SelectionListener;

public class ChatGiftCountAdapter extends RecyclerView.Adapter {

    public View.OnClickListener clickListener;
    public LayoutInflater inflater;
    public SelectionListener<String> listener;
    /**
     * getItemCount and binding both read this array, and the strings reach the listener unchanged.
     */
    public String[] giftCounts = {"1", "7", "17", "33", "77"};

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        ChatGiftViewHolder vh = (ChatGiftViewHolder) holder;
        String giftCount = giftCounts[i];
        vh.itemView.setTag(giftCount);
        ((TextView) vh.itemView).setText(giftCount);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ChatGiftViewHolder(inflater.inflate(ImLayouts.item_chat_gift_count, viewGroup, false));
    }

    public ChatGiftCountAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // Built here rather than per holder, so every ChatGiftViewHolder shares this one instance;
        // it must exist before onCreateViewHolder runs.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object object = v.getTag();
                if (object == null) {
                    return;
                }
                if (listener != null) {
                    // The position argument is always 0, so the chosen count travels only in the
                    // string. Taps made before a listener is set are dropped.
                    listener.onSelected((String) object, 0);
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return giftCounts.length;
    }


    public class ChatGiftViewHolder extends RecyclerView.ViewHolder {

        public ChatGiftViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(clickListener);
        }
    }
}
