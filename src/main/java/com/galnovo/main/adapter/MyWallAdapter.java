/*
 * Shows the user's wall as a grid of image and video thumbnails, where entries flagged isAdd() are
 * drawn as an add tile instead. Tapping the add tile opens MyWallChooseImageActivity. Tapping a
 * thumbnail opens MyWallDetailActivity with the entry, the number of real entries and whether it
 * is a video. Both handlers act only when host is set, and they cast it to MyWallActivity for its
 * context and adapter.
 */
package com.galnovo.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.common.adapter.RefreshAdapter;
import com.galnovo.main.activity.MyWallActivity;
import com.galnovo.main.activity.MyWallChooseImageActivity;
import com.galnovo.main.activity.MyWallDetailActivity;
import com.galnovo.main.bean.WallBean;

import image.glide.ImageLoader2;

import java.util.Iterator;

import app.res3.LayoutRes;
import app.res3.ViewIds;

public class MyWallAdapter extends RefreshAdapter<WallBean> {

    public WallHost host;

    public MyWallAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // View type -1 marks the add tile and 0 a normal entry; onCreateViewHolder picks the
        // layout from the same values.
        return mList.get(position).isAdd() ? -1 : 0;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutIds) {
        if (layoutIds == -1) {
            return new AddViewHolder(mInflater.inflate(LayoutRes.item_my_wall_add, parent, false));
        } else {
            return new WallViewHolder(mInflater.inflate(LayoutRes.item_my_wall, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Add tiles need no per-item data, so only WallViewHolder is bound.
        if (holder instanceof WallViewHolder) {
            WallViewHolder vh = (WallViewHolder) holder;
            WallBean bean = mList.get(i);
            // The bean itself is the tag, which itemClickListener reads.
            vh.itemView.setTag(bean);
            ImageLoader2.loadUrl(mContext, bean.getThumb(), vh.thumbView);
            // Videos show the play icon and images hide it with INVISIBLE. Visibility is only set
            // when it actually changes.
            if (bean.isVideo()) {
                if (vh.playIconView.getVisibility() != View.VISIBLE) {
                    vh.playIconView.setVisibility(View.VISIBLE);
                }
            } else {
                if (vh.playIconView.getVisibility() == View.VISIBLE) {
                    vh.playIconView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public class WallViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;
        public View playIconView;

        public WallViewHolder(View itemView) {
            super(itemView);
            thumbView = (ImageView) itemView.findViewById(ViewIds.img);
            playIconView = itemView.findViewById(ViewIds.icon_play);
            itemView.setOnClickListener(itemClickListener);
        }
    }

    public class AddViewHolder extends RecyclerView.ViewHolder {
        public AddViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(addClickListener);
        }
    }

    public View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (host != null) {
                Context mContext = ((MyWallActivity) host).mContext;
                Intent intent = new Intent(mContext, MyWallChooseImageActivity.class);
                intent.putExtra("wallAction", 0);
                // The chooser is started with wallAction 0 and an explicit null wallOldId; the
                // cast selects the String overload of putExtra.
                intent.putExtra("wallOldId", (String) null);
                mContext.startActivity(intent);
            }
        }
    };

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag == null) {
                return;
            }
            if (host != null) {
                WallBean bean = (WallBean) tag;
                MyWallActivity activity = (MyWallActivity) host;
                // The count is taken from the activity's adapter list, not from this adapter's own
                // mList. If the activity has no adapter, the tap is ignored.
                RefreshAdapter adapter = activity.adapter;
                if (adapter != null) {
                    Context mContext = activity.mContext;
                    // number of real wall items, the "add" entry excluded
                    int imageCount = 0;
                    // Counts the entries that are not add tiles and passes that as wallImageSize;
                    // for example, [image, video, add] gives 2.
                    for (Iterator iterator = adapter.mList.iterator(); iterator.hasNext();) {
                        WallBean wallBean = (WallBean) iterator.next();
                        if (!wallBean.isAdd()) {
                            imageCount++;
                        }
                    }
                    boolean video = bean.isVideo();
                    Intent intent = new Intent(mContext, MyWallDetailActivity.class);
                    intent.putExtra("wallBean", bean);
                    intent.putExtra("wallImageSize", imageCount);
                    intent.putExtra("wallIsVideo", video);
                    mContext.startActivity(intent);
                }
            }
        }
    };

    public interface WallHost {
    }
}
