/*
 * Binds a list of UserBean entries into rows of the fans list, and opens a chat screen when a
 * row's private-message button is tapped. onCreateViewHolder inflates one row layout, and
 * FansViewHolder caches its child views and attaches the shared chatClickListener to the message
 * button. onBindViewHolder fills in the avatar, name, coin, VIP badge, online icon and a level
 * icon taken from UserSession's level list, filling that list from the cached config when it is
 * still null. Each bound UserBean is stored as a view tag, which is how the click listener
 * recovers the user without knowing the row position.
 */
package com.galnovo.main.adapter;

import ads.IconMapper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.adapter.RefreshAdapter;
import com.galnovo.common.bean.LevelBean;
import com.galnovo.common.bean.UserBean;
import com.galnovo.im.activity.ChatRoomActivity;
import com.galnovo.main.activity.FansActivity;

import app.res3.ViewIds;
import app.res3.LayoutRes;

import app.util2.AppPrefs;
import app.util2.CommonUtils;

import image.glide.ImageLoader2;

import app.res5.UserSession;

/**
 * 粉丝列表
 */

public class FansAdapter extends RefreshAdapter<UserBean> {

    /**
     * Set from outside. The chat click only acts when this is non-null, and it is cast to
     * FansActivity there to reach its context, so it has to hold a FansActivity instance.
     */
    public FansListener listener;

    public FansAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FansViewHolder(mInflater.inflate(LayoutRes.item_fans, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FansViewHolder vh = (FansViewHolder) holder;
        UserBean bean = mList.get(position);
        // The bean is kept on both the row and the message button; chatClickListener reads it back
        // from the button's tag.
        vh.itemView.setTag(bean);
        vh.btnPriMsg.setTag(bean);
        ImageLoader2.loadWithDefaultPlaceholder(mContext, bean.getAvatar(), vh.avatar);
        vh.name.setText(bean.getUserNiceName());
        final UserSession userSession = UserSession.getInstance();
        int level = bean.getLevel();
        // levels are loaded lazily from the cached config
        if (userSession.levels == null) {
            // Preferences are read only while UserSession.levels is still null. A missing or empty
            // config leaves levels null, and the row then gets no level icon.
            String config = AppPrefs.getInstance().prefs.getString("config", "");
            if (!TextUtils.isEmpty(config)) {
                // The config's "level" field is passed to loadLevels as a raw string, and levels
                // is checked again afterwards.
                JSONObject object = JSON.parseObject(config);
                String levelAnchor = object.getString("level");
                userSession.loadLevels(levelAnchor);
            }
        }
        // The user's level is used directly as a list index, not matched by id. For example, level
        // 3 picks the fourth entry. A null or empty list gives null, and the icon is then cleared.
        LevelBean levelBean = userSession.levels != null && userSession.levels.size() != 0 ? userSession.levels.get(level) : null;
        if (levelBean != null) {
            ImageLoader2.loadUrl(mContext, levelBean.getThumb(), vh.level);
        } else {
            // Clearing is needed because rows are recycled and would otherwise keep a previous
            // user's level icon.
            vh.level.setImageDrawable(null);
        }
        vh.coin.setText(bean.getCoin());
        if (bean.isVip()) {
            // Visibility is changed only when it differs from the target. Hiding uses GONE, so the
            // badge takes no space.
            if (vh.vip.getVisibility() != View.VISIBLE) {
                vh.vip.setVisibility(View.VISIBLE);
            }
        } else {
            if (vh.vip.getVisibility() == View.VISIBLE) {
                vh.vip.setVisibility(View.GONE);
            }
        }
        vh.onLine.setImageResource(IconMapper.getIconRes(bean.getOnLineStatus()));
    }

    public class FansViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView name;
        public ImageView level;
        public TextView coin;
        public View btnPriMsg;
        public View vip;
        public ImageView onLine;

        public FansViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(ViewIds.avatar);
            name = (TextView) itemView.findViewById(ViewIds.name);
            level = (ImageView) itemView.findViewById(ViewIds.level);
            coin = (TextView) itemView.findViewById(ViewIds.coin);
            btnPriMsg = itemView.findViewById(ViewIds.btn_pri_msg);
            vip = itemView.findViewById(ViewIds.vip);
            // Every holder shares this one listener instance, which tells rows apart only by the
            // tag set during binding.
            btnPriMsg.setOnClickListener(chatClickListener);
            onLine = (ImageView) itemView.findViewById(ViewIds.on_line);
        }
    }

    public View.OnClickListener chatClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps rejected by CommonUtils.isClickAllowed are dropped before the tag is read.
            if (!CommonUtils.isClickAllowed()) return;
            Object o = v.getTag();
            // A button that has never been bound has no tag and is ignored.
            if (o == null) return;
            UserBean bean = (UserBean) o;
            if (listener != null) {
                // Opens the chat with the user's follow and block flags. The fourth argument is
                // true only when auth equals 1, and the last argument is always false.
                ChatRoomActivity.startWithUser(((FansActivity) listener).mContext,
                        bean, bean.isFollowing(), bean.isBlacking(),
                        bean.getAuth() == 1, false);
            }
        }
    };

    public interface FansListener {
    }

}
