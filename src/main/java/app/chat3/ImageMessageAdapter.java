/*
 * Pages through image messages one at a time; each item is a MyImageView, and a PagerSnapHelper
 * snaps the list to whole items. A bind shows the bean's cached image file if it has one.
 * Otherwise it asks TimChatManager for the file, caches the result on the bean and passes it to
 * the holder's callback only if the holder still shows that bean. A tap that CommonUtils allows
 * dismisses the preview dialog reached through dismissListener.
 */
package app.chat3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import app.base.ResultCallback;
import app.call.TimChatManager;
import app.gift.ImagePreviewPopup;
import app.res.ImLayouts;
import image.glide.ImageLoader2;
import app.util2.CommonUtils;

import com.galnovo.im.bean.ImMessageBean;
import com.galnovo.im.custom.MyImageView;

import java.io.File;
import java.util.List;

public class ImageMessageAdapter extends RecyclerView.Adapter {

    /**
     * Has no methods; the click listener casts it to ImagePreviewPopup.ImageClickHandler.
     */
    public interface DismissCallback {

    }

    public Context context;
    public LayoutInflater inflater;
    public List<ImMessageBean> messages;
    public android.view.View.OnClickListener clickListener;
    public DismissCallback dismissListener;

    public ImageMessageAdapter(Context context, List<ImMessageBean> messages) {
        this.context = context;
        this.messages = messages;
        this.inflater = LayoutInflater.from(context);
        this.clickListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // Taps that CommonUtils.isClickAllowed rejects are dropped.
                if (!CommonUtils.isClickAllowed()) {
                    return;
                }
                // Assumes dismissListener is an ImagePreviewPopup.ImageClickHandler; another type
                // throws ClassCastException.
                if (dismissListener != null) {
                    ((ImagePreviewPopup.ImageClickHandler) dismissListener).getPreviewDialog().dismiss();
                }
            }
        };
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // A new PagerSnapHelper is attached each time this adapter is attached to a RecyclerView.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageMessageViewHolder profileHolder = (ImageMessageViewHolder) holder;
        ImMessageBean bean = messages.get(position);
        // Remembers which bean this holder shows, so the asynchronous result below can tell
        // whether the holder was rebound in the meantime.
        profileHolder.message = bean;
        File imageFile = bean.getImageFile();
        if (imageFile != null) {
            profileHolder.image.setFile(imageFile);
            ImageLoader2.loadFile(context, imageFile, profileHolder.image);
            return;
        }
        TimChatManager.getInstance().getImageFile(context, bean, new ResultCallback<File>() {
            @Override
            public void onResult(File result) {
                // The file is cached on the bean even when the holder has moved on, so the next
                // bind of this message loads it directly.
                bean.setImageFile(result);
                // Identity check: a holder recycled for another message must not receive this
                // message's image.
                if (profileHolder.message == bean) {
                    profileHolder.imageLoadCallback.onResult(result);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(ImLayouts.item_im_chat_img, parent, false);
        return new ImageMessageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public class ImageMessageViewHolder extends RecyclerView.ViewHolder {

        public ImMessageBean message;
        public MyImageView image;
        public ResultCallback<File> imageLoadCallback;

        public ImageMessageViewHolder(android.view.View itemView) {
            super(itemView);
            // The root of the inflated layout is itself the MyImageView.
            image = (MyImageView) itemView;
            image.setOnClickListener(clickListener);
            this.imageLoadCallback = new ResultCallback<File>() {
                @Override
                public void onResult(File result) {
                    if (message == null || image == null) {
                        return;
                    }
                    message.setImageFile(result);
                    image.setFile(result);
                    ImageLoader2.loadFile(context, result, image);
                }
            };
        }
    }
}
