/*
 * Shows a user's wall photos as a list, or a single placeholder row with a tip when the list is
 * null or empty. getItemCount and getItemViewType make the same null-or-empty check, so the row
 * count and the row kind always agree. Photo rows load a thumbnail and report taps, with the photo
 * and its position, to OnWallPhotoClickListener.
 */
package app.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.main.bean.WallBean;

import java.util.List;

import app.res3.LayoutRes;
import app.res3.StringIds;
import app.res3.ViewIds;
import app.util2.DebouncedClickListener;
import image.glide.ImageLoader2;

public class WallPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * May be null; null and empty are treated alike.
     */
    public List<WallBean> photos;
    /**
     * Optional; taps are ignored while it is null.
     */
    public OnWallPhotoClickListener listener;
    private static final int VIEW_TYPE_PHOTO = 0;
    private static final int VIEW_TYPE_EMPTY = 1;

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public TextView tipView;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            this.tipView = (TextView) itemView.findViewById(ViewIds.tv_tip);
        }
    }

    public interface OnWallPhotoClickListener {
        void onPhotoClick(WallBean photos, int position);
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            this.photoView = (ImageView) itemView.findViewById(ViewIds.iv_photo);
        }
    }

    public WallPhotoAdapter(Context context, List<WallBean> photos) {
        this.photos = photos;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        List<WallBean> list = this.photos;
        if (list == null || list.size() == 0) {
            // One row for the placeholder, so an empty list still yields a count of 1.
            return 1;
        }
        return this.photos.size();
    }

    @Override
    public int getItemViewType(int position) {
        List<WallBean> list = this.photos;
        if (list == null || list.size() == 0) {
            // With no photos, the only row, position 0, is the placeholder.
            return VIEW_TYPE_EMPTY;
        }
        return VIEW_TYPE_PHOTO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder kind is chosen from viewType, so a placeholder holder and a photo holder
        // are never bound to each other's rows.
        if (viewType == VIEW_TYPE_EMPTY) {
            return new EmptyViewHolder(LayoutInflater.from(this.context).inflate(LayoutRes.user_home_bottom_empty, parent, false));
        }
        return new PhotoViewHolder(LayoutInflater.from(this.context).inflate(LayoutRes.item_user_home_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PhotoViewHolder) {
            final PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
            // A new listener is set on each bind and captures this bind's position; the photo
            // itself is looked up in the current list when tapped.
            photoViewHolder.photoView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    WallPhotoAdapter wallPhotoAdapter = WallPhotoAdapter.this;
                    OnWallPhotoClickListener photoClickListener = wallPhotoAdapter.listener;
                    if (photoClickListener != null) {
                        photoClickListener.onPhotoClick(wallPhotoAdapter.photos.get(position), position);
                    }
                }
            });
            // A color placeholder shows until the thumbnail loads.
            ImageLoader2.loadWithColorPlaceholder(this.context, this.photos.get(position).getThumb(), photoViewHolder.photoView);
        } else {
            ((EmptyViewHolder) holder).tipView.setText(StringIds.havent_posted_photo_yet);
            // The placeholder holder is kept out of the recycle pool, so it is not reused for
            // another row.
            holder.setIsRecyclable(false);
        }
    }
}
