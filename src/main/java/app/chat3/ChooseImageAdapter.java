/*
 * Shows a grid of image files, each with a check icon, and lets the user check up to six of them.
 * The constructor seeds selectedCount from the beans that are already checked. One click listener,
 * shared by every item view, reads the item's position from the view tag written on each bind,
 * flips that bean's checked flag, adjusts the count and requests a "payload" rebind. A payload
 * rebind only swaps the check icon, while a full bind also reloads the cover from the bean's file.
 */
package app.chat3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import app.res.DrawableRes;
import app.res.ImLayouts;
import app.res.StringRes;
import app.res.ViewIds;
import app.util2.ToastUtil;
import image.glide.ImageLoader2;

import com.galnovo.im.bean.ChatChooseImageBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseImageAdapter extends RecyclerView.Adapter {

    public Context context;
    public LayoutInflater inflater;
    public android.view.View.OnClickListener clickListener;
    public Drawable checkedIcon;
    public Drawable uncheckedIcon;

    public ChooseImageAdapter(Context context, List<ChatChooseImageBean> images) {
        this.context = context;
        this.images = images;
        // Beans that are already checked count against the limit: with two checked, selectedCount
        // starts at 2 and only four more can be checked.
        for (ChatChooseImageBean image : images) {
            if (image.isChecked()) {
                selectedCount++;
            }
        }
        this.inflater = LayoutInflater.from(context);
        Object lock = AppConfig.LOCK;
        this.checkedIcon = context.getDrawable(DrawableRes.icon_checked);
        this.uncheckedIcon = context.getDrawable(DrawableRes.icon_checked_none);
        // This listener is created once and attached to every holder, so it finds its item only
        // through the position stored in the clicked view's tag.
        this.clickListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                Object tag = view.getTag();
                if (tag == null) {
                    return;
                }
                int position = (Integer) tag;
                // A tag outside the current list range is ignored instead of raising
                // IndexOutOfBoundsException from images.get.
                if (position < 0 || position >= ChooseImageAdapter.this.images.size()) {
                    return;
                }
                ChatChooseImageBean bean = ChooseImageAdapter.this.images.get(position);
                if (bean.isChecked()) {
                    bean.setChecked(false);
                    selectedCount--;
                    // Clamped at zero because unchecking a bean that was checked outside this
                    // adapter would otherwise go negative.
                    if(selectedCount < 0){
                        selectedCount = 0;
                    }
                } else {
                    // The cap applies only to checking: with six checked, a seventh click shows
                    // the toast and leaves that bean unchecked, while unchecking is never blocked.
                    if (selectedCount >= 6) {
                        ToastUtil.showRes(StringRes.choose_image_max);
                        return;
                    }
                    bean.setChecked(true);
                    selectedCount++;
                }
                // The non-null payload makes onBindViewHolder skip reloading the cover and only
                // swap the icon.
                notifyItemChanged(position, "payload");
            }
        };
    }

    /**
     * Starts at the number of beans already checked on construction and is then changed only by
     * clicks.
     */
    public int selectedCount;
    public List<ChatChooseImageBean> images;
    public ArrayList<String> selectedPaths;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        ChooseImageViewHolder choosePictureHolder = (ChooseImageViewHolder) holder;
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        ChatChooseImageBean bean = images.get(position);
        // The tag is rewritten on every bind, full or payload, so a recycled view always reports
        // the position it now shows.
        choosePictureHolder.itemView.setTag(position);
        // No payload means a full bind, so the cover is loaded from the file; payload binds keep
        // the cover already shown.
        if (payload == null) {
            ImageLoader2.loadFile(context, bean.getImageFile(), choosePictureHolder.cover);
        }
        choosePictureHolder.img.setImageDrawable(bean.isChecked() ? checkedIcon : uncheckedIcon);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        android.view.View view = inflater.inflate(ImLayouts.item_chat_choose_img, parent, false);
        return new ChooseImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChooseImageViewHolder choosePictureHolder = (ChooseImageViewHolder) holder;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class ChooseImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;
        public ImageView img;

        public ChooseImageViewHolder(android.view.View itemView) {
            super(itemView);
            cover = itemView.findViewById(ViewIds.cover);
            img = itemView.findViewById(ViewIds.img);
            // The listener goes on the whole item view, which is also where the position tag is
            // set.
            itemView.setOnClickListener(clickListener);
        }
    }
}
