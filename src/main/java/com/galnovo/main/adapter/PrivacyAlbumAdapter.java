/*
 * Shows private media items as thumbnails with a coin price. The fee badge and gradient show only
 * when the coin value is not exactly "0". A centre icon shows for type 2. A click looks up the
 * bean by the position stored in the row tag and passes it and that position to selectionListener.
 */
package com.galnovo.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.common.adapter.RefreshAdapter;
import com.galnovo.main.bean.PrivacyMediaBean;

import app.res3.LayoutRes;
import app.res3.ViewIds;

import image.glide.ImageLoader2;

public class PrivacyAlbumAdapter extends RefreshAdapter<PrivacyMediaBean> {

    public PrivacyAlbumAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int i) {
        return new PrivacyAlbumHolder(mInflater.inflate(LayoutRes.item_privacy_album, vg, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int i) {
        PrivacyAlbumHolder vh = (PrivacyAlbumHolder) h;
        // The index tag is what the click handler uses to fetch the bean from mList.
        vh.itemView.setTag(i);
        PrivacyMediaBean bean = mList.get(i);
        ImageLoader2.loadUrl(mContext, bean.getThumb(), vh.coverView);
        // The coin is compared as a string, so only exactly "0" hides the badge. A null coin or
        // "0.0" keeps it visible.
        if ("0".equals(bean.getCoin())){
            vh.feeLayout.setVisibility(View.GONE);
            vh.gradientView.setVisibility(View.GONE);
        }else {
            vh.feeLayout.setVisibility(View.VISIBLE);
            vh.gradientView.setVisibility(View.VISIBLE);
        }
        // The coin text is set even when the badge is hidden.
        vh.coinsView.setText(bean.getCoin());
        // Only types 1 and 2 change the centre icon. Any other type keeps the visibility left from
        // the holder's previous bind.
        switch (bean.getType()) {
            case 1:
                vh.centerView.setVisibility(View.GONE);
                break;
            case 2:
                vh.centerView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public class PrivacyAlbumHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public ImageView centerView;
        public TextView coinsView;
        public LinearLayout feeLayout;
        public View gradientView;

         public PrivacyAlbumHolder(View vi) {
            super(vi);
            coverView = vi.findViewById(ViewIds.iv_privacy);
            centerView = vi.findViewById(ViewIds.iv_center);
            coinsView = vi.findViewById(ViewIds.tv_coins);
            feeLayout = vi.findViewById(ViewIds.ll_fee);
            gradientView = vi.findViewById(ViewIds.view_gradient);
            TextView checkView = vi.findViewById(ViewIds.tv_check);
            vi.setOnClickListener(itemClickListener);
        }
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag == null) {
                return;
            }
            // The tag holds the position set during bind; the cast fails if a non-Integer tag is
            // ever stored.
            int pos = (int) tag;
            PrivacyMediaBean bean = mList.get(pos);
            if (bean != null) {
                if (selectionListener != null) {
                    selectionListener.onSelected(bean, pos);
                }
            }
        }
    };
}
