/*
 * Lists nearby users from ChatLiveBean items with cover, name, distance, level icon, online icon
 * and a price line, and reports taps to the inherited selectionListener. The constructor prepares
 * the two price icons and a price template once. onBindViewHolder then chooses between them per
 * row from the user's video and voice flags, and shows or hides the matching badges. Binding
 * stores each card's position as its view tag, which lets the shared itemClickListener map a
 * tapped card back to mList.
 */
package com.galnovo.main.adapter;

import ads.IconMapper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.common.adapter.RefreshAdapter;
import com.galnovo.common.bean.LevelBean;
import com.galnovo.one.bean.ChatLiveBean;

import app.res3.ViewIds;
import app.res3.LayoutRes;
import app.res3.DrawableRes;
import app.res3.StringIds;

import app.util2.StringUtils;
import app.util2.StringResolver;

import app.res5.UserSession;

import image.glide.ImageLoader2;


/**
 * 主页 - 附近
 */

public class MainHomeNearAdapter extends RefreshAdapter<ChatLiveBean> {

    /**
     * Icon placed beside the video price. It is also used when neither video nor voice is open.
     */
    public Drawable videoPriceIcon;
    public Drawable voicePriceIcon;
    /**
     * Built once from the main_price string and UserSession's price, then passed to
     * StringUtils.formatPrice for every row. A later change to UserSession's price only shows up
     * in a newly created adapter.
     */
    public String priceTemplate;

    public MainHomeNearAdapter(Context context) {
        super(context);
        int res = DrawableRes.o_main_price_video;
        Object appContext = UserSession.instance;
        videoPriceIcon = context.getDrawable(res);
        voicePriceIcon = context.getDrawable(DrawableRes.o_main_price_voice);
        priceTemplate = String.format(StringResolver.resolve(StringIds.main_price), UserSession.getInstance().getPrice());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NearViewHolder(mInflater.inflate(LayoutRes.item_main_home_near, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NearViewHolder vh = (NearViewHolder) holder;
        ChatLiveBean bean = mList.get(position);
        vh.itemView.setTag(position);
        ImageLoader2.loadUrl(mContext, bean.getThumb(), vh.cover);
        vh.name.setText(bean.getUserNiceName());
        vh.distance.setText(bean.getDistance());
        // Level icons are looked up by the anchor's level. When there is no match, the level icon
        // is cleared.
        LevelBean levelBean = UserSession.getInstance().getLevelBean(bean.getLevelAnchor());
        if (levelBean != null) {
            ImageLoader2.loadUrl(mContext, levelBean.getThumb(), vh.level);
        } else {
            // Recycled rows would otherwise keep an earlier user's level icon.
            vh.level.setImageDrawable(null);
        }
        //在线状态
        vh.onLine.setImageResource(IconMapper.getIconRes(bean.getOnLineStatus()));

        // 如果开视频则用视频的价格，否则用音频的价格
        if (bean.isOpenVideo()) {
            // The video badge follows isOpenVideo. Visibility is changed only when it differs from
            // the target, and hiding uses GONE so the badge takes no space.
            if (vh.video.getVisibility() != View.VISIBLE)
                vh.video.setVisibility(View.VISIBLE);
            vh.priceIcon.setImageDrawable(videoPriceIcon);
            vh.price.setText(StringUtils.formatPrice(bean.getPriceVideo(), priceTemplate));
        } else {
            if (vh.video.getVisibility() == View.VISIBLE)
                vh.video.setVisibility(View.GONE);
            // With video closed, an open voice call picks the voice icon and priceVoice. With both
            // closed, the row still shows the video icon and priceVideo. For example, isOpenVideo
            // false and isOpenVoice true gives the voice icon with priceVoice formatted through
            // priceTemplate.
            if (bean.isOpenVoice()) {
                vh.priceIcon.setImageDrawable(voicePriceIcon);
                vh.price.setText(StringUtils.formatPrice(bean.getPriceVoice(), priceTemplate));
            } else {
                vh.priceIcon.setImageDrawable(videoPriceIcon);
                vh.price.setText(StringUtils.formatPrice(bean.getPriceVideo(), priceTemplate));
            }
        }
        // The voice badge depends only on isOpenVoice. A user with both calls open shows both
        // badges, while the price line shows the video price.
        if (bean.isOpenVoice()) {
            if (vh.voice.getVisibility() != View.VISIBLE)
                vh.voice.setVisibility(View.VISIBLE);
        } else {
            if (vh.voice.getVisibility() == View.VISIBLE)
                vh.voice.setVisibility(View.GONE);
        }
    }

    public class NearViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;
        public ImageView priceIcon;
        public ImageView level;
        public View video;
        public View voice;
        public TextView price;
        public TextView name;
        public TextView distance;
        public ImageView onLine;

        public NearViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(ViewIds.cover);
            priceIcon = (ImageView) itemView.findViewById(ViewIds.price_icon);
            level = (ImageView) itemView.findViewById(ViewIds.level);
            video = itemView.findViewById(ViewIds.video);
            voice = itemView.findViewById(ViewIds.voice);
            price = (TextView) itemView.findViewById(ViewIds.price);
            name = (TextView) itemView.findViewById(ViewIds.name);
            distance = (TextView) itemView.findViewById(ViewIds.distance);
            onLine = (ImageView) itemView.findViewById(ViewIds.on_line);

            // All cards share one listener, which tells them apart by the position tag.
            itemView.setOnClickListener(itemClickListener);
        }
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // No CommonUtils.isClickAllowed check runs here, so every tap on a bound card reaches
            // selectionListener.
            Object o = v.getTag();
            if (o != null) {
                // The tag is the row position from onBindViewHolder, used directly as the mList
                // index.
                int position = (int) o;
                if (selectionListener != null) {
                    selectionListener.onSelected(mList.get(position), position);
                }
            }
        }
    };
}
