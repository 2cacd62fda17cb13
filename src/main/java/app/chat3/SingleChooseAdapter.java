/*
 * Shows a grid of image files in which at most one can be checked, and selectedPosition tracks
 * which one. A click unchecks the previous pick, checks the clicked bean and rebinds both rows
 * with a "payload", which only swaps their check icons; a full bind also loads the cover file.
 * selectedPosition starts at -1 without reading the beans' initial flags.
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
import app.res.ViewIds;
import image.glide.ImageLoader2;

import com.galnovo.im.bean.ChatChooseImageBean;

import java.util.List;

public class SingleChooseAdapter extends RecyclerView.Adapter {

    public Context context;
    public LayoutInflater inflater;
    public android.view.View.OnClickListener clickListener;
    public Drawable checkedIcon;
    public Drawable uncheckedIcon;

    public SingleChooseAdapter(Context context, List<ChatChooseImageBean> images) {
        this.context = context;
        this.images = images;
        this.inflater = LayoutInflater.from(context);
        this.selectedPosition = -1;
        Object lock = AppConfig.LOCK;
        this.checkedIcon = context.getDrawable(DrawableRes.icon_checked);
        this.uncheckedIcon = context.getDrawable(DrawableRes.icon_checked_none);
        this.clickListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                Object tag = view.getTag();
                if (tag == null) {
                    return;
                }
                int position = (Integer) tag;
                // Clicking the checked image again does nothing, so once an image is chosen it can
                // be replaced but not deselected.
                if (position == selectedPosition) {
                    return;
                }
                // Example: picking index 2 first only checks bean 2. Picking 5 next unchecks bean
                // 2, checks bean 5, rebinds rows 2 and 5 and leaves selectedPosition at 5.
                if (selectedPosition == -1) {
                    SingleChooseAdapter.this.images.get(position).setChecked(true);
                } else {
                    SingleChooseAdapter.this.images.get(selectedPosition).setChecked(false);
                    SingleChooseAdapter.this.images.get(position).setChecked(true);
                    notifyItemChanged(selectedPosition, "payload");
                }
                notifyItemChanged(position, "payload");
                selectedPosition = position;
            }
        };
    }

    public int selectedPosition;
    public List<ChatChooseImageBean> images;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        SingleChooseViewHolder recordHolder = (SingleChooseViewHolder) holder;
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        ChatChooseImageBean bean = images.get(position);
        // The tag is rewritten on every bind, so a recycled view reports the position it shows
        // now.
        recordHolder.itemView.setTag(position);
        // Only a full bind reloads the cover; payload binds just update the icon.
        if (payload == null) {
            ImageLoader2.loadFile(context, bean.getImageFile(), recordHolder.cover);
        }
        recordHolder.img.setImageDrawable(bean.isChecked() ? checkedIcon : uncheckedIcon);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        android.view.View view = inflater.inflate(ImLayouts.item_chat_choose_img, parent, false);
        return new SingleChooseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SingleChooseViewHolder recordHolder = (SingleChooseViewHolder) holder;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class SingleChooseViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public ImageView img;

        public SingleChooseViewHolder(android.view.View view) {
            super(view);
            cover = (ImageView) view.findViewById(ViewIds.cover);
            img = (ImageView) view.findViewById(ViewIds.img);
            view.setOnClickListener(clickListener);
        }
    }
}
