/*
 * Shows a single-choice list of videos with thumbnail, title and a check mark. A click unchecks
 * the previously checked bean, checks the clicked one and notifies both rows with the "payload"
 * marker. Rebinds that carry a payload only swap the check drawable. A bind without a payload also
 * sets the row tag, thumbnail and title.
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
import com.galnovo.common.bean.VideoBean;

import java.util.List;

import app.config.AppConfig;

import app.res3.DrawableRes;
import app.res3.LayoutRes;
import app.res3.ViewIds;

import image.glide.ImageLoader2;

public class MyWallChooseVideoAdapter extends RefreshAdapter<VideoBean> {

    /**
     * Index of the checked row, or -1 before any pick. The click handler keeps it pointing at the
     * single bean it has set checked.
     */
    public int checkedPosition = -1;
    public Drawable checkedDrawable;
    public Drawable uncheckedDrawable;

    public MyWallChooseVideoAdapter(Context context) {
        super(context);
        Object lock = AppConfig.LOCK;
        checkedDrawable = context.getDrawable(DrawableRes.o_checked_1);
        uncheckedDrawable = context.getDrawable(DrawableRes.o_checked_0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position, List payloads) {
        // RecyclerView passes an empty list for a full bind, which becomes null here. That makes
        // bind set tag, thumbnail and title as well as the check mark.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        ((WallVideoHolder) h).bind(mList.get(position), position, payload);
    }

    /**
     * Passes a non-null payload, so this path refreshes only the check drawable.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        ((WallVideoHolder) h).bind(mList.get(position), position, "payload");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int i) {
        return new WallVideoHolder(mInflater.inflate(LayoutRes.item_video_wall_choose, vg, false));
    }

    public class WallVideoHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;
        public ImageView checkView;
        public TextView titleView;

        public WallVideoHolder(View view) {
            super(view);
            thumbView = view.findViewById(ViewIds.img);
            checkView = view.findViewById(ViewIds.check);
            titleView = view.findViewById(ViewIds.title);
            view.setOnClickListener(itemClickListener);
        }

        public void bind(VideoBean bean, int position, Object payload) {
            // Partial updates from notifyItemChanged(pos, "payload") skip this block and keep the
            // existing tag, image and title.
            if (payload == null) {
                // The click handler reads this position back.
                itemView.setTag(position);
                ImageLoader2.loadUrl(mContext, bean.getThumb(), thumbView);
                titleView.setText(bean.getTitle());
            }
            checkView.setBackground(bean.isChecked() ? checkedDrawable : uncheckedDrawable);
        }

    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Object tag = view.getTag();
            if (tag == null) {
                return;
            }
            int position = (int) tag;
            // Clicking the already checked row does nothing, so a row is never unchecked by
            // tapping it again.
            if (position != checkedPosition) {
                // Skips -1 and any index past a list that has shrunk. Example: checked 2, click 5:
                // item 2 is unchecked and redrawn, item 5 is checked and redrawn, and
                // checkedPosition becomes 5.
                if (checkedPosition >= 0 && checkedPosition < mList.size()) {
                    mList.get(checkedPosition).setChecked(false);
                    notifyItemChanged(checkedPosition, "payload");
                }
                mList.get(position).setChecked(true);
                notifyItemChanged(position, "payload");
                checkedPosition = position;
            }
        }
    };

}
