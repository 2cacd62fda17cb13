package com.galnovo.main.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import image.glide.ImageLoader2;
import upload.UploadItem;

/**
 * One image slot of an upload form: shows a picked file or an uploaded image, with a delete mark
 * while it holds one. Tapping the slot asks for a picture; tapping the mark asks to clear it.
 */
public class UploadImageView extends FrameLayout {

    public interface ActionListener {
        void onAddClick(UploadImageView v);

        void onDelClick(UploadImageView v);
    }

    public ImageView imageView;
    public ImageView delView;
    public ActionListener actionListener;

    public UploadImageView(Context context) {
        this(context, null);
    }

    public UploadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(android.R.drawable.ic_input_add);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        delView = new ImageView(context);
        delView.setImageResource(android.R.drawable.ic_delete);
        delView.setVisibility(View.GONE);
        addView(delView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAddClick(UploadImageView.this);
                }
            }
        });
        delView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onDelClick(UploadImageView.this);
                }
            }
        });
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    /**
     * A local file wins over the uploaded key; an empty item shows the add mark.
     */
    public void showImageData(UploadItem item) {
        if (item == null || item.isEmpty()) {
            imageView.setImageResource(android.R.drawable.ic_input_add);
            delView.setVisibility(View.GONE);
            return;
        }
        if (item.file != null) {
            ImageLoader2.loadFile(getContext(), item.file, imageView);
        } else {
            ImageLoader2.loadUrl(getContext(), item.remoteKey, imageView);
        }
        delView.setVisibility(View.VISIBLE);
    }
}
