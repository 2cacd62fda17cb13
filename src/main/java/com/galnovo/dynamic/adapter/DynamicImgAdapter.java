/*
 * Lists image URLs in a RecyclerView, loading each into its item's ImageView with a placeholder
 * drawable for failures. A null list counts as zero items. Taps report the holder's current URL
 * and position to clickListener.
 */
package com.galnovo.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.base.SelectionListener;

import app.res2.DrawableIds;
import app.res2.ViewIds;
import app.res2.LayoutRes;

import image.glide.ImageLoader2;

public class DynamicImgAdapter extends RecyclerView.Adapter {
    public List<String> items;
    public Context context;
    public SelectionListener<String> clickListener;

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImgViewHolder(LayoutInflater.from(context).inflate(LayoutRes.item_dynamic_img2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int p) {
        ImgViewHolder holder = (ImgViewHolder) h;
        String url = items.get(p);
        holder.url = url;
        holder.position = p;
        // The URL and position are saved on the holder each time it is bound, so its single click
        // handler reports whichever item it shows now.
        ImageLoader2.loadWithErrorPlaceholder(context, url, holder.imageView, DrawableIds.image_place_holder_middle);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public DynamicImgAdapter(Context context) {
        this.context = context;
    }

    public class ImgViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public String url;
        public int position;

        public ImgViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(ViewIds.img);
            // The listener is checked only when a holder is created, so clickListener must be set
            // before holders are built or those holders stay without a tap handler.
            if (clickListener != null) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.onSelected(url, position);
                    }
                });
            }
        }
    }
}
