package com.galnovo.main.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.res5.DrawableIds;
import image.glide.ImageLoader2;
import upload.UploadItem;

/**
 * One image slot of the auth form. Empty, it shows the add icon and a tap asks for an image;
 * filled, it shows the picked file (or the uploaded image) with a delete button.
 */
public class UploadImageView extends FrameLayout {

    public interface ActionListener {
        void onAddClick(UploadImageView v);

        void onDelClick(UploadImageView v);
    }

    private final ImageView imageView;
    private final ImageView deleteButton;
    private ActionListener actionListener;
    private boolean empty = true;

    public UploadImageView(Context context) {
        this(context, null);
    }

    public UploadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(DrawableIds.common_upload_add_icon);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        deleteButton = new ImageView(context);
        deleteButton.setImageResource(android.R.drawable.ic_delete);
        deleteButton.setVisibility(GONE);
        addView(deleteButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        imageView.setOnClickListener(v -> {
            if (empty && actionListener != null) {
                actionListener.onAddClick(this);
            }
        });
        deleteButton.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onDelClick(this);
            }
        });
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    /** A local file wins over the uploaded image; an empty item shows the add icon again. */
    public void showImageData(UploadItem item) {
        empty = item == null || item.isEmpty();
        if (empty) {
            imageView.setImageResource(DrawableIds.common_upload_add_icon);
            deleteButton.setVisibility(GONE);
            return;
        }
        if (item.file != null) {
            ImageLoader2.loadFile(getContext(), item.file, imageView);
        } else {
            ImageLoader2.loadUrl(getContext(), item.remoteKey != null ? item.remoteKey : item.remoteName, imageView);
        }
        deleteButton.setVisibility(VISIBLE);
    }
}
