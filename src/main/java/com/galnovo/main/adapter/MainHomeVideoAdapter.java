/*
 * Shows videos from VideoBean items as cards with cover, title, view count and the uploader's
 * avatar and name, and reports taps to the inherited selectionListener. RecyclerView calls the
 * payload overload of onBindViewHolder for every bind, so that overload fills the whole row. The
 * two-argument overload is empty and does nothing if called. Each card's position is stored as its
 * view tag for the shared itemClickListener.
 */
package com.galnovo.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galnovo.common.adapter.RefreshAdapter;
import com.galnovo.common.bean.UserBean;
import com.galnovo.common.bean.VideoBean;

import java.util.List;

import app.res3.ViewIds;
import app.res3.LayoutRes;

import app.util2.CommonUtils;

import image.glide.ImageLoader2;

/**
 * 主页 - 视频
 */

public class MainHomeVideoAdapter extends RefreshAdapter<VideoBean> {

    public MainHomeVideoAdapter(Context context) {
        super(context);
    }

    /**
     * Payloads do not change the work done: with or without them, the whole row is rebound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (payloads.size() > 0) {
            payloads.get(0);
        }
        VideoViewHolder vh = (VideoViewHolder) holder;
        VideoBean bean = mList.get(position);
        // The Integer position tag is what itemClickListener uses to index mList.
        vh.itemView.setTag(position);
        ImageLoader2.loadUrl(mContext, bean.getThumb(), vh.cover);
        vh.title.setText(bean.getTitle());
        vh.num.setText(bean.getViewNum());
        UserBean u = bean.getUserBean();
        // A video without a user clears the avatar and name.
        if (u != null) {
            ImageLoader2.loadUrl(mContext, u.getAvatar(), vh.avatar);
            vh.name.setText(u.getUserNiceName());
        } else {
            // Glide's clear cancels any pending load into the avatar view and removes its image,
            // so a recycled row does not keep showing an earlier uploader.
            Glide.with(mContext).clear(vh.avatar);
            vh.name.setText(null);
        }
    }

    /**
     * Empty because the payload overload above does all the binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(mInflater.inflate(LayoutRes.item_main_home_video, parent, false));
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;
        public ImageView avatar;
        public TextView name;
        public TextView title;
        public TextView num;

        public VideoViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(ViewIds.cover);
            avatar = (ImageView) itemView.findViewById(ViewIds.avatar);
            name = (TextView) itemView.findViewById(ViewIds.name);
            title = (TextView) itemView.findViewById(ViewIds.title);
            num = (TextView) itemView.findViewById(ViewIds.num);
            itemView.setOnClickListener(itemClickListener);
        }
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps rejected by CommonUtils.isClickAllowed are dropped before the tag is read.
            if (!CommonUtils.isClickAllowed()) return;
            Object o = v.getTag();
            if (o != null) {
                int position = (int) o;
                if (selectionListener != null) {
                    selectionListener.onSelected(mList.get(position), position);
                }
            }
        }
    };
}
