/*
 * Splits a vertical scroll between a header and a content view. The header moves by translation
 * through an offset of 0..getHeaderOffsetRange, and scroll beyond that goes to the content if it
 * implements IOhContinuousNestedBottomView. In consumeScroll, scrolling down moves the header
 * first and then the content. Scrolling up first takes back the content's scroll and then returns
 * the header. Current scroll, range and notifications report the header offset plus the content's
 * values, so the layout sees one continuous scroll.
 */
package com.galnovo.common.custom.nestedscroll;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Lower part of the continuous nested scroll layout made of a header (tabs) over a content view. The header scrolls
 * up until only getHeaderStickyHeight() of it is left, then the content (an IOhContinuousNestedBottomView) scrolls.
 * The header is created first, then the content.
 */
public abstract class OhContinuousNestedBottomDelegateLayout extends FrameLayout implements IOhContinuousNestedBottomView {
    private static final String KEY_HEADER_OFFSET = "oh_bottom_delegate_header_offset";
    private final View mHeaderView;
    private final View mContentView;
    /**
     * Pixels by which the header and content are moved up, kept between 0 and
     * getHeaderOffsetRange.
     */
    private int mHeaderOffset;
    private OnScrollNotifier mNotifier;

    public OhContinuousNestedBottomDelegateLayout(@NonNull Context context) {
        this(context, null);
    }

    public OhContinuousNestedBottomDelegateLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OhContinuousNestedBottomDelegateLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These are called from the constructor, so a subclass's own field initializers have not
        // run yet when the two methods execute.
        mHeaderView = onCreateHeaderView();
        mContentView = onCreateContentView();
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @NonNull
    protected abstract View onCreateHeaderView();

    @NonNull
    protected abstract View onCreateContentView();

    /**
     * How much of the header stays in sight once the header has scrolled up.
     */
    protected int getHeaderStickyHeight() {
        return 0;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public View getContentView() {
        return mContentView;
    }

    private int stuckHeaderHeight() {
        return Math.min(mHeaderView.getMeasuredHeight(), getHeaderStickyHeight());
    }

    int getHeaderOffsetRange() {
        // Example: a 200px header with a sticky height of 60 gives a range of 140. A sticky height
        // larger than the header gives 0.
        return Math.max(0, mHeaderView.getMeasuredHeight() - getHeaderStickyHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The content is measured exactly to the height minus the stuck part of the header. With
        // height 1000 and sticky 60 it gets 940, so it fills the rest once the header has moved up
        // its full range.
        mContentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, height - stuckHeaderHeight()), MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int w = right - left;
        int headerHeight = mHeaderView.getMeasuredHeight();
        mHeaderView.layout(0, 0, w, headerHeight);
        mContentView.layout(0, headerHeight, w, headerHeight + mContentView.getMeasuredHeight());
        // A new measure can shrink the range, so the offset is clamped again here. This path does
        // not notify.
        setHeaderOffset(Math.min(mHeaderOffset, getHeaderOffsetRange()));
    }

    private void setHeaderOffset(int offset) {
        mHeaderOffset = offset;
        mHeaderView.setTranslationY(-offset);
        mContentView.setTranslationY(-offset);
    }

    private IOhContinuousNestedBottomView content() {
        return mContentView instanceof IOhContinuousNestedBottomView ? (IOhContinuousNestedBottomView) mContentView : null;
    }

    /**
     * Scrolls the header only, as far as it goes; answers how much of dy it took.
     */
    int consumeHeaderScroll(int dy) {
        // Example: with range 140, offset 100 and dy 60, the target is 140. The header takes 40
        // and returns it, leaving 20 for the caller.
        int target = Math.max(0, Math.min(getHeaderOffsetRange(), mHeaderOffset + dy));
        int consumed = target - mHeaderOffset;
        if (consumed != 0) {
            setHeaderOffset(target);
            dispatchNotify();
        }
        return consumed;
    }

    private void dispatchNotify() {
        if (mNotifier != null) {
            mNotifier.notify(getCurrentScroll(), getScrollOffsetRange());
        }
    }

    @Override
    public void consumeScroll(int dy) {
        IOhContinuousNestedBottomView content = content();
        if (dy > 0) {
            int rest = dy - consumeHeaderScroll(dy);
            if (rest != 0 && content != null) content.consumeScroll(rest);
        } else if (dy < 0) {
            int rest = dy;
            if (content != null) {
                // The content gets only as much as it has scrolled. With content scroll 30 and dy
                // -50, the content takes -30 and the header gets back -20.
                int back = Math.max(dy, -content.getCurrentScroll());
                content.consumeScroll(back);
                rest -= back;
            }
            if (rest != 0) consumeHeaderScroll(rest);
        }
    }

    @Override
    public void smoothScrollYBy(int dy, int duration) {
        IOhContinuousNestedBottomView content = content();
        // The header's part of a smooth scroll moves at once, not animated. Only the content's
        // part is passed on with duration.
        int rest = dy > 0 ? dy - consumeHeaderScroll(dy) : dy;
        if (rest < 0) {
            // Upward, the content animates back up to its own scroll, and the header takes the
            // remainder immediately.
            int back = content != null ? Math.max(rest, -content.getCurrentScroll()) : 0;
            consumeHeaderScroll(rest - back);
            rest = back;
        }
        if (content != null && rest != 0) content.smoothScrollYBy(rest, duration);
    }

    @Override
    public void stopScroll() {
        IOhContinuousNestedBottomView content = content();
        if (content != null) content.stopScroll();
    }

    @Override
    public int getContentHeight() {
        IOhContinuousNestedBottomView content = content();
        return mHeaderView.getHeight() + (content != null ? content.getContentHeight() : mContentView.getHeight());
    }

    @Override
    public int getCurrentScroll() {
        IOhContinuousNestedBottomView content = content();
        return mHeaderOffset + (content != null ? content.getCurrentScroll() : 0);
    }

    @Override
    public int getScrollOffsetRange() {
        IOhContinuousNestedBottomView content = content();
        return getHeaderOffsetRange() + (content != null ? content.getScrollOffsetRange() : 0);
    }

    @Override
    public void injectScrollNotifier(final OnScrollNotifier notifier) {
        mNotifier = notifier;
        IOhContinuousNestedBottomView content = content();
        if (content != null) {
            content.injectScrollNotifier(new OnScrollNotifier() {
                @Override
                public void notify(int current, int scrollRange) {
                    // The content's numbers are shifted by the header's offset and range, read at
                    // notify time, so the layout sees one combined position.
                    if (notifier != null) notifier.notify(mHeaderOffset + current, getHeaderOffsetRange() + scrollRange);
                }

                @Override
                public void onScrollStateChange(View view, int newScrollState) {
                    if (notifier != null) notifier.onScrollStateChange(view, newScrollState);
                }
            });
        }
    }

    @Override
    public void saveScrollInfo(Bundle bundle) {
        // The header offset and the content's state go into the same bundle, so the content's keys
        // must not reuse this one.
        bundle.putInt(KEY_HEADER_OFFSET, mHeaderOffset);
        IOhContinuousNestedBottomView content = content();
        if (content != null) content.saveScrollInfo(bundle);
    }

    @Override
    public void restoreScrollInfo(Bundle bundle) {
        // The offset is clamped to the current range. Before the header is measured that range is
        // 0, so the offset comes back as 0.
        setHeaderOffset(Math.max(0, Math.min(getHeaderOffsetRange(), bundle.getInt(KEY_HEADER_OFFSET, 0))));
        IOhContinuousNestedBottomView content = content();
        if (content != null) content.restoreScrollInfo(bundle);
    }
}
