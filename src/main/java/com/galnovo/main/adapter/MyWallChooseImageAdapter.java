/*
 * A grid of photos for picking exactly one to put on the wall, with a check mark on the chosen
 * item. Selection is held both in selectedPosition and in each PhotoBean's checked flag. Changes
 * are pushed with a "payload" marker so only the check icon is redrawn, not the thumbnail.
 */
package com.galnovo.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.common.adapter.RefreshAdapter;
import com.galnovo.common.bean.PhotoBean;

import java.util.List;

import app.res3.DrawableRes;
import app.res3.LayoutRes;
import app.res3.ViewIds;

import image.glide.ImageLoader2;

public class MyWallChooseImageAdapter extends RefreshAdapter<PhotoBean> {

    /**
     * -1 means nothing is selected yet.
     */
    public int selectedPosition = -1;
    public Drawable checkedDrawable;
    public Drawable uncheckedDrawable;

    public MyWallChooseImageAdapter(Context context) {
        super(context);
        checkedDrawable = context.getDrawable(DrawableRes.o_checked_1);
        uncheckedDrawable = context.getDrawable(DrawableRes.o_checked_0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutIds) {
        return new ChooseViewHolder(mInflater.inflate(LayoutRes.item_photo_wall_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChooseViewHolder vh = (ChooseViewHolder) holder;
        // Passing a non-null marker here makes bind update only the check drawable.
        vh.bind(mList.get(position), position, "payload");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // An empty payload list, as on a full rebind, yields null and triggers the full bind. A
        // partial update from notifyItemChanged(pos, "payload") skips reloading the image.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        ChooseViewHolder vh = (ChooseViewHolder) holder;
        vh.bind(mList.get(position), position, payload);
    }

    public class ChooseViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;
        public ImageView checkView;
        public TextView watchNumView;

        public ChooseViewHolder(View itemView) {
            super(itemView);
            thumbView = (ImageView) itemView.findViewById(ViewIds.img);
            checkView = (ImageView) itemView.findViewById(ViewIds.check);
            watchNumView = (TextView) itemView.findViewById(ViewIds.watch_num);
            itemView.setOnClickListener(itemClickListener);
        }

        public void bind(PhotoBean bean, int position, Object payload) {
            // The tag and image are only set on a full bind, so a payload update keeps the tag
            // written earlier.
            if (payload == null) {
                itemView.setTag(position);
                ImageLoader2.loadUrl(mContext, bean.getThumb(), thumbView);
                watchNumView.setText(bean.getViews());
            }
            checkView.setBackground(bean.isChecked() ? checkedDrawable : uncheckedDrawable);
        }
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag == null) {
                return;
            }
            int pos = (int) tag;
            // Tapping the selected item again does nothing, so a selection cannot be cleared by
            // tapping. Example: with 2 selected, tapping 5 unchecks and refreshes 2, checks and
            // refreshes 5, then stores 5.
            if (pos != selectedPosition) {
                // The range check skips the uncheck when nothing is selected or when the list has
                // shrunk below the old index.
                if (selectedPosition >= 0 && selectedPosition < mList.size()) {
                    mList.get(selectedPosition).setChecked(false);
                    notifyItemChanged(selectedPosition, "payload");
                }
                mList.get(pos).setChecked(true);
                notifyItemChanged(pos, "payload");
                selectedPosition = pos;
            }
        }
    };
}
