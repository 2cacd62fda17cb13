/*
 * Shows local images for picking in a RecyclerView and marks each picked one with a check icon. A
 * click records the pick in selectedImages, keyed by adapter position. It also sets the item's
 * finished flag, which chooses the icon, and asks for a "payload" rebind that redraws only the
 * icon without reloading the image. Only the most recently clicked position is unpicked by
 * clicking it again.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.upload2.UploadItem;
import image.glide.ImageLoader2;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.res2.StringResources;
import app.util2.StringResolver;
import app.util2.ToastUtil;

/**
 * 选择本地图片页面
 */

public class ImageChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<UploadItem> images;
    /**
     * Picked items keyed by adapter position.
     */
    public SparseArray<UploadItem> selectedImages;

    /**
     * Added to the current pick count and checked against 9 in the click listener.
     */
    public int maxCount;

    public Context context;
    public LayoutInflater inflater;
    public Drawable checkedDrawable;
    public Drawable uncheckedDrawable;

    /**
     * Position of the last clicked row, or -1 after an unpick.
     */
    public int selectedPosition;


    public ImageChooseAdapter(Context context, List<UploadItem> images, int maxCount) {
        this.context = context;
        this.images = images;
        selectedImages = new SparseArray<>();
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        selectedPosition = -1;
        checkedDrawable = context.getDrawable(DrawableResources.icon_checked);
        uncheckedDrawable = context.getDrawable(DrawableResources.icon_checked_none);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageChooseHolder(inflater.inflate(LayoutRes.item_chat_choose_img, parent, false));
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, which does all binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        ImageChooseHolder holder1 = (ImageChooseHolder) holder;
        Object payload = null;
        if (payloads.size() > 0)
            payload = payloads.get(0);

        UploadItem item = images.get(position);
        // The tag is set on every bind, payload binds included, and is how the click listener
        // finds the row.
        holder1.itemView.setTag(position);

        // Full bind only; a payload bind keeps the cover that is already loaded.
        if (payload == null) {
            ImageLoader2.loadFile(context, item.file, holder1.coverView);
        }

        // finished serves as the picked flag for the icon.
        holder1.imageView.setImageDrawable(item.finished ? checkedDrawable : uncheckedDrawable);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class ImageChooseHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public ImageView imageView;

        public ImageChooseHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(ViewIds.cover);
            imageView = (ImageView) itemView.findViewById(ViewIds.img);

            itemView.setOnClickListener(clickListener);
        }
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object o = v.getTag();
            if (o == null)
                return;
            int position = (int) o;
            // Clicking the last clicked position again removes the pick, clears its flag and
            // resets selectedPosition.
            if (position == selectedPosition) {
                selectedImages.remove(position);

                images.get(selectedPosition).finished = false;
                notifyItemChanged(selectedPosition, "payload");
                selectedPosition = -1;
                return;
            } else if (selectedImages.size() + maxCount < 9) {
                selectedImages.put(position, images.get(position));

                images.get(position).finished = true;
                notifyItemChanged(position, "payload");
            } else {
                ToastUtil.showText(StringResolver.getString(StringResources.img_select_tip));
            }
            // Reached after an added pick and after the limit tip, so a refused position also
            // becomes the last clicked one.
            selectedPosition = position;
        }
    };
}
