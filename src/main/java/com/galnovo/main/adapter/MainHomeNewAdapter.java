/*
 * Shows newcomer users from ChatLiveBean items as cards with cover, nickname, online icon and
 * country, passing a tapped card to the inherited selectionListener. Binding stores each card's
 * adapter position as its view tag, and the single itemClickListener reads it back to fetch the
 * bean from mList. Each user's real online status is shown only to a VIP viewer.
 */
package com.galnovo.main.adapter;

import ads.IconMapper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.common.adapter.RefreshAdapter;
import com.galnovo.one.bean.ChatLiveBean;

import app.res3.DrawableIds;
import app.res3.ViewIds;
import app.res3.LayoutRes;

import app.res5.UserSession;

import image.glide.ImageLoader2;

/**
 * 主页 - 新人
 */

public class MainHomeNewAdapter extends RefreshAdapter<ChatLiveBean> {

    public MainHomeNewAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewViewHolder(mInflater.inflate(LayoutRes.item_main_home_new, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewViewHolder vh = (NewViewHolder) holder;
        ChatLiveBean bean = mList.get(position);
        // The tag is the position, so a click resolves to whatever mList holds at that index when
        // the tap happens, not necessarily the bean bound here.
        vh.itemView.setTag(position);
        ImageLoader2.loadWithPlaceholder(mContext, bean.getThumb(),
                DrawableIds.image_place_holder_big, vh.cover);
        vh.name.setText(bean.getUserNiceName());
        //在线状态
        if (UserSession.getInstance().getUser().isVip()) {
            vh.onLine.setImageResource(IconMapper.getIconRes(bean.getOnLineStatus()));
        } else {
            vh.onLine.setImageResource(IconMapper.getIconRes(3));
        }
        ImageLoader2.loadUrl(mContext, bean.getCountryIcon(), vh.countryIcon);
        vh.countryName.setText(bean.getCountryName());
    }

    public class NewViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;
        public ImageView countryIcon;
        public TextView countryName;
        public TextView name;
        public ImageView onLine;

        public NewViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(ViewIds.cover);
            countryIcon = (ImageView) itemView.findViewById(ViewIds.iv_country);
            ImageView upLevel = (ImageView) itemView.findViewById(ViewIds.level);
            itemView.findViewById(ViewIds.video);
            itemView.findViewById(ViewIds.voice);
            countryName = itemView.findViewById(ViewIds.tv_country_name);
            name = itemView.findViewById(ViewIds.name);
            onLine = itemView.findViewById(ViewIds.on_line);

            // One listener instance serves all cards; the tag is the only thing that identifies
            // which one was tapped.
            itemView.setOnClickListener(itemClickListener);
        }
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // No CommonUtils.isClickAllowed check runs here, so each tap on a tagged card reaches
            // selectionListener.
            Object o = v.getTag();
            if (o != null) {
                // The Integer position set during binding is unboxed to index mList.
                int position = (int) o;
                if (selectionListener != null) {
                    selectionListener.onSelected(mList.get(position), position);
                }
            }
        }
    };
}
