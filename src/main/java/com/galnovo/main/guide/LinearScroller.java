/*
 * A smooth scroller that aligns the target item with the start edge of the list, both vertically
 * and horizontally.
 */
package com.galnovo.main.guide;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class LinearScroller extends LinearSmoothScroller {

    public LinearScroller(Context context) {
        super(context);
    }

    @Override
    public int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    /**
     * 水平滚动方向停靠时，参数也为SNAP_TO_START
     */
    @Override
    public int getHorizontalSnapPreference() {

        return SNAP_TO_START;

    }

}
