/*
 * Lists the user's own photos with thumbnail, view count and a review-status label, and reports a
 * tapped photo to the selectionListener inherited from RefreshAdapter. The two status strings are
 * resolved once at construction and reused on every bind.
 */
package com.galnovo.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.common.adapter.RefreshAdapter;
import com.galnovo.common.bean.PhotoBean;

import app.res3.LayoutRes;
import app.res3.StringIds;
import app.res3.ViewIds;

import app.util2.StringResolver;

import image.glide.ImageLoader2;

public class MyPhotoAdapter extends RefreshAdapter<PhotoBean> {

    public String verifyStatusText;
    public String rejectStatusText;

    public MyPhotoAdapter(Context context) {
        super(context);

        verifyStatusText = StringResolver.resolve(StringIds.video_status_verify);
        rejectStatusText = StringResolver.resolve(StringIds.video_status_reject);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutIds) {
        return new PhotoViewHolder(mInflater.inflate(LayoutRes.item_photo_my, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PhotoViewHolder vh = (PhotoViewHolder) holder;
        PhotoBean bean = mList.get(i);
        // The position is stored as the tag so the shared itemClickListener can find the bean in
        // mList.
        vh.itemView.setTag(i);
        ImageLoader2.loadUrl(mContext, bean.getThumb(), vh.thumbView);
        vh.watchNumView.setText(bean.getViews());
        // Status 1 hides the label with INVISIBLE, which keeps its space. Status 0 shows the
        // verify text and any other value shows the reject text. Visibility is only changed when
        // it differs from the current one.
        if (bean.getStatus() == 1) {
            if (vh.statusView.getVisibility() == View.VISIBLE) {
                vh.statusView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (vh.statusView.getVisibility() != View.VISIBLE) {
                vh.statusView.setVisibility(View.VISIBLE);
            }
            vh.statusView.setText(bean.getStatus() == 0 ? verifyStatusText : rejectStatusText);
        }

    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;
        public TextView statusView;
        public TextView watchNumView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            thumbView = (ImageView) itemView.findViewById(ViewIds.img);
            statusView = (TextView) itemView.findViewById(ViewIds.status);
            watchNumView = (TextView) itemView.findViewById(ViewIds.watch_num);
            // One listener instance serves every holder and relies on the tag set in
            // onBindViewHolder.
            itemView.setOnClickListener(itemClickListener);
        }
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // A holder that has not been bound yet has no tag, so its click is ignored.
            if (tag == null) {
                return;
            }
            int position = (int) tag;
            PhotoBean bean = mList.get(position);
            // Nothing happens for a null bean or when no selection listener is set.
            if (bean != null && selectionListener != null) {
                selectionListener.onSelected(bean, position);
            }
        }
    };

}
