/*
 * Lists blocked users under a fixed header row. Position 0 is an empty header view, and each later
 * position p shows mList entry p-1. A user row shows the avatar, nickname, anchor level icon and
 * formatted id, and its cancel button carries the row's UserBean as a tag. Tapping that button,
 * subject to the shared click throttle, sends the user's id to CommonHttpUtil.setBlack.
 */
package com.galnovo.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.common.adapter.RefreshAdapter;
import com.galnovo.common.bean.LevelBean;
import com.galnovo.common.bean.UserBean;
import com.galnovo.common.http.CommonHttpUtil;

import app.res3.LayoutRes;
import app.res3.StringIds;
import app.res3.ViewIds;

import app.res5.UserSession;

import app.util2.CommonUtils;
import app.util2.StringResolver;
import app.util2.StringUtils;

import image.glide.ImageLoader2;

public class BlackAdapter extends RefreshAdapter<UserBean> {
    /**
     * Format string loaded once in the constructor and filled with each user's id when a row is
     * bound.
     */
    public String searchIdLabel;

    @Override
    public int getItemCount() {
        // The extra count is the header row, so three blocked users give four rows.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // Type -1 marks the header and every other row is type 0, which matches the branch in
            // onCreateViewHolder.
            return -1;
        } else {
            return 0;
        }
    }

    public BlackAdapter(Context context) {
        super(context);
        searchIdLabel = StringResolver.resolve(StringIds.search_id);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            return new EmptyViewHolder(mInflater.inflate(LayoutRes.item_empty_head, parent, false));
        } else {
            return new UserViewHolder(mInflater.inflate(LayoutRes.item_black, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof UserViewHolder){
            UserViewHolder h = (UserViewHolder)holder;
            // Shifted by one to skip the header: position 1 binds mList.get(0).
            UserBean bean = mList.get(position - 1);
            // The tag is refreshed on every bind, so a recycled button reports the user it now
            // shows.
            h.cancelButton.setTag(bean);
            ImageLoader2.loadWithDefaultPlaceholder(mContext, bean.getAvatarThumb(), h.avatar);
            h.name.setText(bean.getUserNiceName());
            LevelBean levelBean = UserSession.getInstance().findLevel(bean.getLevelAnchor());
            // Clearing the icon when no level matches stops a recycled holder from showing the
            // previous user's level.
            if (levelBean != null) {
                ImageLoader2.loadUrl(mContext, levelBean.getThumb(), h.levelIcon);
            } else {
                h.levelIcon.setImageDrawable(null);
            }
            h.idText.setText(StringUtils.format(searchIdLabel, bean.getId()));
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder{
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView name;
        public ImageView levelIcon;
        public TextView idText;
        public View cancelButton;

        public UserViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(ViewIds.avatar);
            name = itemView.findViewById(ViewIds.name);
            levelIcon = itemView.findViewById(ViewIds.level_anchor);
            idText = itemView.findViewById(ViewIds.id_val);
            cancelButton=itemView.findViewById(ViewIds.btn_cancel);
            // A single shared listener serves every row and finds the user through the button's
            // tag.
            cancelButton.setOnClickListener(blackClickListener);

        }
    }

    public View.OnClickListener blackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(!CommonUtils.isClickAllowed())
                return;
            Object object = v.getTag();
            // A button that was never bound has no tag and is ignored.
            if (null == object) {
                return;
            }
            UserBean bean = (UserBean) object;
            //id 为目标id
            CommonHttpUtil.setBlack(bean.getId());
        }
    };
}
