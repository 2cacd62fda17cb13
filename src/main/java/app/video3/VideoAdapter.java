/*
 * Feeds the pager one VideoPlayViewHolder per video. The constructor copies the given list into
 * items, and a null list gives none. onBindViewHolder shows items.get(position), and
 * onViewRecycled frees the item's resources when the pager recycles a page. items is the adapter's
 * own list, so a change to it needs a notify call, as AdapterRefreshTask makes.
 */
package app.video3;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.common.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

import app.video.player.VideoPlayViewHolder;

/**
 * The pages of the video player, one video each.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoPlayViewHolder> {

    /** Told, by its type, who closes the screen when the last video is removed. */
    public interface RemoveListener {
    }

    public final Context context;
    public final List<VideoBean> items = new ArrayList<>();
    public Handler handler;
    public RemoveListener listener;

    public VideoAdapter(Context context, List<VideoBean> videos, RemoveListener listener) {
        this.context = context;
        this.listener = listener;
        if (videos != null) {
            // Copying means later changes to the caller's list do not reach the pages, and
            // removals from items leave the cache's list as it was.
            items.addAll(videos);
        }
    }

    @NonNull
    @Override
    public VideoPlayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoPlayViewHolder(context, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoPlayViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public void onViewRecycled(@NonNull VideoPlayViewHolder holder) {
        // Recycled holders are bound again to other videos, so each one frees what its last video
        // held.
        holder.videoItem.releaseResources();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
