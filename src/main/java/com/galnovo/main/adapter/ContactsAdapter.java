/*
 * Shows contacts as rows of avatar, nickname and signature, one row per mList entry. Binding tags
 * each row view with its UserBean. A single click listener, gated by CommonUtils.isClickAllowed,
 * reads that tag and passes the bean to selectionListener with 0 as the second argument.
 */
package com.galnovo.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.common.adapter.RefreshAdapter;
import com.galnovo.common.bean.UserBean;

import app.res3.LayoutRes;
import app.res3.ViewIds;

import app.util2.CommonUtils;

import image.glide.ImageLoader2;

public class ContactsAdapter extends RefreshAdapter<UserBean> {

    public ContactsAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactsAdapter.ContactViewHolder(mInflater.inflate(LayoutRes.item_contacts, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactsAdapter.ContactViewHolder vh = (ContactsAdapter.ContactViewHolder) holder;
        UserBean bean = mList.get(position);
        // The click listener reports this tag, so it is set on every bind to follow recycling.
        vh.itemView.setTag(bean);
        ImageLoader2.loadWithDefaultPlaceholder(mContext, bean.getAvatarThumb(), vh.avatar);
        vh.name.setText(bean.getUserNiceName());
        vh.sign.setText(bean.getSignature());
        // Only the last row hides its divider. With 5 contacts, position 4 is INVISIBLE and
        // positions 0 to 3 are VISIBLE. Both branches are needed because a recycled holder may
        // carry the other state, and INVISIBLE keeps the row height unchanged.
        if (position == getItemCount() - 1) {
            if (vh.line.getVisibility() == View.VISIBLE) {
                vh.line.setVisibility(View.INVISIBLE);
            }
        } else {
            if (vh.line.getVisibility() != View.VISIBLE) {
                vh.line.setVisibility(View.VISIBLE);
            }
        }
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView name;
        public TextView sign;
        public View line;

        public ContactViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(ViewIds.avatar);
            name = (TextView) itemView.findViewById(ViewIds.name);
            sign = itemView.findViewById(ViewIds.sign);
            line = itemView.findViewById(ViewIds.line);
            itemView.setOnClickListener(clickListener);
        }
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(!CommonUtils.isClickAllowed())
                return;
            Object object = v.getTag();
            // Nothing is reported if the view was never bound or no selectionListener is set.
            if (object != null && selectionListener != null) {
                selectionListener.onSelected((UserBean) object, 0);
            }
        }
    };
}
