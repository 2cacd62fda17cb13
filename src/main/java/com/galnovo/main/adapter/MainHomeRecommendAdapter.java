/*
 * Shows recommended users below a single header view, alternating between the left and right card
 * layouts. getItemCount adds one slot for the header. getItemViewType maps position 0 to the
 * header and other positions to type 1 or 2 by parity, and onCreateViewHolder inflates the
 * matching layout. Data positions are therefore shifted by one: onBindViewHolder reads mList at
 * position minus one and tags the card with that index for itemClickListener. The header view is
 * inflated once in the constructor and reused by every header holder.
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
import com.galnovo.common.bean.LevelBean;
import com.galnovo.one.bean.ChatLiveBean;

import app.chatroom.VipChecker;

import app.res3.DrawableIds;
import app.res3.ViewIds;
import app.res3.LayoutRes;
import app.res3.DrawableRes;
import app.res3.StringIds;

import app.util2.CommonUtils;
import app.util2.StringResolver;

import app.res5.UserSession;

import image.glide.ImageLoader2;


/**
 * 主页 - 推荐
 */

public class MainHomeRecommendAdapter extends RefreshAdapter<ChatLiveBean> {

    /**
     * Inflated once and handed to every HeadViewHolder. This adapter never binds any content into
     * it.
     */
    public View headView;

    public MainHomeRecommendAdapter(Context context) {
        super(context);
        // Inflated with a null root, so the layout params that make it full width and as tall as
        // its content have to be set explicitly next.
        headView = mInflater.inflate(LayoutRes.item_main_home_live_head, null, false);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int res = DrawableRes.o_main_price_video;
        Object appContext = UserSession.instance;
        context.getDrawable(res);
        context.getDrawable(DrawableRes.o_main_price_voice);
        String.format(StringResolver.resolve(StringIds.main_price), UserSession.getInstance().getPrice());
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header. With an empty mList the count is 1 and only the header
        // shows.
        return super.getItemCount() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders are skipped because they have nothing to bind.
        if (holder instanceof LiveViewHolder) {
            LiveViewHolder vh = (LiveViewHolder) holder;
            // position 0 is the header
            ChatLiveBean bean = mList.get(position - 1);
            // The tag is the already shifted mList index, so the click handler uses it directly
            // without subtracting again.
            vh.itemView.setTag(position - 1);
            ImageLoader2.loadWithPlaceholder(mContext, bean.getThumb(),
                    DrawableIds.image_place_holder_big, vh.cover);
            vh.name.setText(bean.getUserNiceName());
            // The level icon is looked up by the anchor's level. A missing match clears the icon,
            // so a recycled card does not keep an old one.
            LevelBean levelBean = UserSession.getInstance().getLevelBean(bean.getLevelAnchor());
            if (levelBean != null) {
                ImageLoader2.loadUrl(mContext, levelBean.getThumb(), vh.level);
            } else {
                vh.level.setImageDrawable(null);
            }
            //在线状态
            if (VipChecker.isVip2()) {
                vh.onLine.setImageResource(IconMapper.getIconRes(bean.getOnLineStatus()));
            } else {
                vh.onLine.setImageResource(IconMapper.getIconRes(3));
            }
            ImageLoader2.loadUrl(mContext, bean.getCountryIcon(), vh.countryIcon);
            vh.countryName.setText(bean.getCountryName());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header (type 0), odd positions are type 1 (left layout) and even
        // positions above 0 are type 2 (right layout). For example, positions 1, 2, 3 and 4 map to
        // mList indexes 0, 1, 2 and 3 with types 1, 2, 1 and 2.
        if (position == 0) {
            return 0;
        }
        if (position % 2 == 0) {
            return 2;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // A view can have only one parent, so the shared header is detached from any earlier
            // parent before it is wrapped in a new holder. Without this, adding it again would
            // fail.
            ViewGroup viewGroup = (ViewGroup) headView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(headView);
            }
            HeadViewHolder headViewHolder = new HeadViewHolder(headView);
            // Marking the holder not recyclable keeps it out of the view pool, because every
            // header holder wraps the same single view.
            headViewHolder.setIsRecyclable(false);
            return headViewHolder;
        }
        if (viewType == 1) {
            return new LiveViewHolder(mInflater.inflate(LayoutRes.item_main_home_live_left, parent, false));
        } else {
            return new LiveViewHolder(mInflater.inflate(LayoutRes.item_main_home_live_right, parent, false));
        }
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {

        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class LiveViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;
        public ImageView countryIcon;
        public ImageView level;
        public TextView countryName;
        public TextView name;
        public ImageView onLine;

        public LiveViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(ViewIds.cover);
            countryIcon = (ImageView) itemView.findViewById(ViewIds.iv_country);
            level = (ImageView) itemView.findViewById(ViewIds.level);
            itemView.findViewById(ViewIds.video);
            itemView.findViewById(ViewIds.voice);
            countryName = (TextView) itemView.findViewById(ViewIds.tv_country_name);
            name = (TextView) itemView.findViewById(ViewIds.name);
            onLine = (ImageView) itemView.findViewById(ViewIds.on_line);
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
