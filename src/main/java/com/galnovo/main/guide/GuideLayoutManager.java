package com.galnovo.main.guide;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The guide's pages move only when a step asks: vertical scrolling is allowed while a requested
 * scroll runs and is locked again when it settles, so the user cannot drag to the next page.
 */
public class GuideLayoutManager extends LinearLayoutManager {
    private boolean canVerticalScroll;

    public GuideLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setCanVerticalScoll(boolean canVerticalScroll) {
        this.canVerticalScroll = canVerticalScroll;
    }

    @Override
    public boolean canScrollVertically() {
        return canVerticalScroll && super.canScrollVertically();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            canVerticalScroll = false;
        }
    }
}
