/*
 * Shows user search results with avatar, name, anchor level icon, id, fan count and a VIP badge.
 * The id and fan labels are resolved once and prefixed to each value. Each row is tagged with its
 * UserBean. A click allowed by CommonUtils.isClickAllowed hands that bean to selectionListener.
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
import com.galnovo.common.bean.LevelBean;
import com.galnovo.common.bean.UserBean;

import app.res3.LayoutRes;
import app.res3.StringIds;
import app.res3.ViewIds;

import app.res5.UserSession;

import app.util2.CommonUtils;
import app.util2.StringResolver;
import app.util2.StringUtils;

import image.glide.ImageLoader2;

public class SearchAdapter extends RefreshAdapter<UserBean> {

    /**
     * Resolved once in the constructor from string resources and reused for every row.
     */
    public String idLabel;
    public String fansLabel;

    public SearchAdapter(Context context) {
        super(context);
        idLabel = StringResolver.getString(StringIds.search_id);
        fansLabel = StringResolver.getString(StringIds.search_fans);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int i) {
        return new SearchHolder(mInflater.inflate(LayoutRes.item_search, vg, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int i) {
        SearchHolder vh = (SearchHolder) h;
        UserBean u = mList.get(i);
        // The click handler casts this tag back to UserBean.
        vh.itemView.setTag(u);
        ImageLoader2.loadWithDefaultPlaceholder(mContext, u.getAvatar(), vh.avatarView);
        vh.nameView.setText(u.getUserNiceName());
        // Resolves the level entry through the UserSession singleton from the user's anchor level
        // value; null means no matching level.
        LevelBean l = UserSession.getInstance().getAnchorLevel(u.getLevelAnchor());
        // levelView shows the level found for the anchor's level value, and is cleared when none
        // is found.
        if (l != null) {
            ImageLoader2.loadUrl(mContext, l.getThumb(), vh.levelView);
        } else {
            // Clearing cancels any pending load and empties the image. Without it, a recycled
            // holder could keep another user's level icon.
            Glide.with(mContext).clear(vh.levelView);
        }
        // The id is shown with the label in front, joined by StringUtils.concat.
        vh.idView.setText(StringUtils.concat(idLabel, u.getId()));
        // The fan count goes through StringUtils.formatNumber before the label is prefixed.
        vh.fansView.setText(StringUtils.concat(fansLabel, StringUtils.formatNumber(u.getFans())));
        // Visibility is written only when it changes. Non-VIP rows use INVISIBLE, so the badge
        // keeps its space in the layout.
        if (u.isVip()) {
            if (vh.vipView.getVisibility() != View.VISIBLE) {
                vh.vipView.setVisibility(View.VISIBLE);
            }
        } else {
            if (vh.vipView.getVisibility() == View.VISIBLE) {
                vh.vipView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public class SearchHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView nameView;
        public ImageView levelView;
        public TextView idView;
        public TextView fansView;
        public View vipView;

         public SearchHolder(View vi) {
            super(vi);
            avatarView = vi.findViewById(ViewIds.avatar);
            nameView = vi.findViewById(ViewIds.name);
            levelView = vi.findViewById(ViewIds.level_anchor);
            idView = vi.findViewById(ViewIds.id_val);
            fansView = vi.findViewById(ViewIds.fans);
            vipView = vi.findViewById(ViewIds.vip);
            vi.setOnClickListener(itemClickListener);
        }
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!CommonUtils.isClickAllowed()) {
                return;
            }
            Object tag = v.getTag();
            if (tag == null) {
                return;
            }
            UserBean u = (UserBean) tag;
            if (selectionListener != null) {
                // Position is always 0; the listener identifies the user by the bean.
                selectionListener.onSelected(u, 0);
            }
        }
    };

}
