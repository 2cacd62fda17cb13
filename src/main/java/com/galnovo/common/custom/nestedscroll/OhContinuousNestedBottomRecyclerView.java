/*
 * A RecyclerView that serves as the scrolling list in the lower area of the continuous nested
 * scroll layout. It reports its scroll to that layout through an injected notifier: each state
 * change is mapped to the common scroll states, and each scroll movement sends the current offset
 * and range. The layout drives it through consumeScroll and smoothScrollYBy, both of which act on
 * the vertical axis only. Saving and restoring keep the first visible child's adapter position and
 * top offset, and both work only with a LinearLayoutManager.
 */
package com.galnovo.common.custom.nestedscroll;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that can be the scrolling content of the lower part of the continuous nested scroll layout.
 */
public class OhContinuousNestedBottomRecyclerView extends RecyclerView implements IOhContinuousNestedBottomView {
    private static final String KEY_POSITION = "oh_bottom_rv_position";
    private static final String KEY_OFFSET = "oh_bottom_rv_offset";
    /**
     * Stays null until injectScrollNotifier is called, and both listener callbacks do nothing
     * while it is null.
     */
    private OnScrollNotifier mNotifier;

    public OhContinuousNestedBottomRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public OhContinuousNestedBottomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OhContinuousNestedBottomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (mNotifier != null) {
                    // Idle and dragging map one-to-one, and every other RecyclerView state is
                    // reported as settling.
                    int state = newState == RecyclerView.SCROLL_STATE_IDLE ? IOhContinuousNestedScrollCommon.SCROLL_STATE_IDLE
                            : newState == RecyclerView.SCROLL_STATE_DRAGGING ? IOhContinuousNestedScrollCommon.SCROLL_STATE_DRAGGING
                            : IOhContinuousNestedScrollCommon.SCROLL_STATE_SETTLING;
                    mNotifier.onScrollStateChange(recyclerView, state);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (mNotifier != null) {
                    // The offset and range are computed at the moment of each scroll step, so the
                    // receiver always gets values that match the list's current position.
                    mNotifier.notify(getCurrentScroll(), getScrollOffsetRange());
                }
            }
        });
    }

    @Override
    public void consumeScroll(int dy) {
        // A zero delta returns at once, without calling scrollBy.
        if (dy != 0) {
            scrollBy(0, dy);
        }
    }

    @Override
    public void smoothScrollYBy(int dy, int duration) {
        // Passing a null interpolator makes RecyclerView use its default interpolator over the
        // given duration.
        smoothScrollBy(0, dy, null, duration);
    }

    @Override
    public int getContentHeight() {
        return computeVerticalScrollRange();
    }

    @Override
    public int getCurrentScroll() {
        return computeVerticalScrollOffset();
    }

    @Override
    public int getScrollOffsetRange() {
        // The value is the total content height minus the visible height, for example 2000 - 800 =
        // 1200, and it is clamped to 0 when the content is shorter than the view.
        return Math.max(0, computeVerticalScrollRange() - computeVerticalScrollExtent());
    }

    @Override
    public void injectScrollNotifier(OnScrollNotifier notifier) {
        mNotifier = notifier;
    }

    @Override
    public void saveScrollInfo(Bundle bundle) {
        LayoutManager lm = getLayoutManager();
        // With no children or another kind of layout manager, nothing is written, so a later
        // restore reads NO_POSITION and leaves the list as it is.
        if (lm instanceof LinearLayoutManager && getChildCount() > 0) {
            View first = getChildAt(0);
            bundle.putInt(KEY_POSITION, getChildAdapterPosition(first));
            // The offset is measured from the inside of the top padding, for example a decorated
            // top of 40 with a padding of 16 stores 24; it is negative when the first row is
            // partly scrolled off.
            bundle.putInt(KEY_OFFSET, lm.getDecoratedTop(first) - getPaddingTop());
        }
    }

    @Override
    public void restoreScrollInfo(Bundle bundle) {
        LayoutManager lm = getLayoutManager();
        // A bundle without the key yields NO_POSITION, which skips the restore.
        int position = bundle.getInt(KEY_POSITION, NO_POSITION);
        if (lm instanceof LinearLayoutManager && position != NO_POSITION) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, bundle.getInt(KEY_OFFSET, 0));
        }
    }
}
