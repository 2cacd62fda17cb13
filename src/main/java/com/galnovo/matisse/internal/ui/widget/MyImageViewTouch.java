package com.galnovo.matisse.internal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * The zoomable photo view of the media picker's previews (used from layouts, e.g. fragment_feed_photo_item).
 */
public class MyImageViewTouch extends ImageViewTouch {

    public MyImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageViewTouch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
