/*
 * Lists the user's own videos with thumbnail, title and a status label. Status 1 hides the label,
 * status 0 shows the verify text and any other status shows the reject text. A click fetches the
 * bean by the position in the row tag and passes it and that position to selectionListener.
 */
package com.galnovo.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.common.adapter.RefreshAdapter;
import com.galnovo.common.bean.VideoBean;

import app.res3.LayoutRes;
import app.res3.StringIds;
import app.res3.ViewIds;

import app.util2.StringResolver;

import image.glide.ImageLoader2;

public class VideoMyAdapter extends RefreshAdapter<VideoBean> {

    /**
     * Both labels are resolved once in the constructor rather than on every bind.
     */
    public String verifyLabel;
    public String rejectLabel;

    public VideoMyAdapter(Context context) {
        super(context);
        verifyLabel = StringResolver.getString(StringIds.video_status_verify);
        rejectLabel = StringResolver.getString(StringIds.video_status_reject);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int i) {
        return new VideoMyHolder(mInflater.inflate(LayoutRes.item_video_home_my, vg, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int i) {
        VideoMyHolder vh = (VideoMyHolder) h;
        VideoBean videoBean = mList.get(i);
        // The click handler reads this index back to fetch the bean.
        vh.itemView.setTag(i);
        ImageLoader2.loadUrl(mContext, videoBean.getThumb(), vh.thumbView);
        vh.titleView.setText(videoBean.getTitle());
        // Status 1 hides the label with INVISIBLE, which keeps its space, and only when it is
        // currently shown.
        if (videoBean.getStatus() == 1) {
            if (vh.statusView.getVisibility() == View.VISIBLE) {
                vh.statusView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (vh.statusView.getVisibility() != View.VISIBLE) {
                vh.statusView.setVisibility(View.VISIBLE);
            }
            // Example: status 0 gives verifyLabel; status 2, or any other value besides 0 and 1,
            // gives rejectLabel.
            if (videoBean.getStatus() == 0) {
                vh.statusView.setText(verifyLabel);
            } else {
                vh.statusView.setText(rejectLabel);
            }
        }
    }

    public class VideoMyHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;
        public TextView titleView;
        public TextView statusView;

         public VideoMyHolder(View vi) {
            super(vi);
            thumbView = vi.findViewById(ViewIds.img);
            titleView = vi.findViewById(ViewIds.title);
            statusView = vi.findViewById(ViewIds.status);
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
            // The tag holds the position set during bind; the list must not have changed since
            // then for it to fetch the same bean.
            int pos = (int) tag;
            VideoBean bean = mList.get(pos);
            if (bean != null) {
                if (selectionListener != null) {
                    selectionListener.onSelected(bean, pos);
                }
            }
        }
    };
}
