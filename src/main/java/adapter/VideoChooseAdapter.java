/*
 * Binds video beans into RecyclerView cells: onCreateViewHolder inflates the item layout into a
 * Holder that keeps its cover and duration views, and onBindViewHolder fills them from the bean at
 * that position. The list is held by reference, so a caller that changes it must notify the
 * adapter, and listener is read only when a click happens.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.video.bean.VideoChooseBean;

import java.io.File;
import java.util.List;

import app.base.SelectionListener;
import app.res3.LayoutRes;
import app.res3.ViewIds;
import image.glide.ImageLoader2;

/**
 * The grid of the phone's videos to choose from: cover and duration; a tap reports the video to the
 * listener.
 */
public class VideoChooseAdapter extends RecyclerView.Adapter<VideoChooseAdapter.Holder> {
    public final Context context;
    public final List<VideoChooseBean> list;
    /**
     * Public and null until the caller sets it; while it is null, taps do nothing.
     */
    public SelectionListener listener;

    public VideoChooseAdapter(Context context, List<VideoChooseBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(LayoutRes.item_choose_media, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final VideoChooseBean bean = list.get(position);
        // The cover file is used when the bean has one; otherwise the video file itself is handed
        // to the loader.
        ImageLoader2.loadFile(context, new File(bean.getCoverPath() != null ? bean.getCoverPath() : bean.getVideoPath()), holder.cover);
        holder.duration.setText(bean.getDurationString());
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not kept from bind, so a cell shifted by
            // later inserts or removals still reports its current item. NO_POSITION, as during a
            // removal, is ignored.
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onSelected(list.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView duration;

        public Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(ViewIds.siv_cover);
            duration = itemView.findViewById(ViewIds.tv_duration);
        }
    }
}
