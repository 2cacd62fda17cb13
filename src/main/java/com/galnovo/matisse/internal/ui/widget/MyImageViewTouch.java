package com.galnovo.matisse.internal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * The media picker's zoomable photo view, inflated from fragment_feed_photo_item.
 */
public class MyImageViewTouch extends ImageViewTouch {

    public MyImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
