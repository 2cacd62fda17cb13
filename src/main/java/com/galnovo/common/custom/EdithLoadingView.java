/*
 * Covers its area with a centred spinner, and because it is clickable it consumes touches so the
 * views beneath it do not receive them while it is shown.
 */
package com.galnovo.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Full-area loading indicator shown over a page while its first request runs.
 */
public class EdithLoadingView extends FrameLayout {

    public EdithLoadingView(Context context) {
        this(context, null);
    }

    public EdithLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
    }
}
