package com.galnovo.common.custom.nestedscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A top area over a bottom area that scroll as one: scrolling up first moves the top area off (offset 0..offsetRange),
 * then scrolls the bottom area (an IOhContinuousNestedBottomView); scrolling down does it in the reverse order.
 * The top area's OhContinuousNestedTopAreaBehavior takes drags on the top area and nested scrolls from the bottom
 * area's lists; the bottom area's OhContinuousNestedBottomAreaBehavior lays it out under the top area.
 */
public class OhContinuousNestedScrollLayout extends CoordinatorLayout {

    public interface OnScrollListener {
        /**
         * @param topCurrent    scroll of the top area's own content (it has none here: 0)
         * @param topRange      range of that scroll (0)
         * @param offsetCurrent how far the top area has moved off
         * @param offsetRange   how far it can move off
         * @param bottomCurrent scroll of the bottom area
         * @param bottomRange   range of that scroll
         */
        void onScroll(int topCurrent, int topRange, int offsetCurrent, int offsetRange, int bottomCurrent, int bottomRange);

        void onScrollStateChange(int newScrollState, boolean fromTopBehavior);
    }

    private View mTopAreaView;
    private View mBottomAreaView;
    private int mOffset;
    private int mScrollState = IOhContinuousNestedScrollCommon.SCROLL_STATE_IDLE;
    private final List<OnScrollListener> mListeners = new ArrayList<>();
    private final OverScroller mScroller;
    private int mLastFlingY;

    public OhContinuousNestedScrollLayout(@NonNull Context context) {
        this(context, null);
    }

    public OhContinuousNestedScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OhContinuousNestedScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new OverScroller(context);
    }

    public void setTopAreaView(View topView, @Nullable LayoutParams layoutParams) {
        if (mTopAreaView != null) removeView(mTopAreaView);
        mTopAreaView = topView;
        if (layoutParams == null) {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setBehavior(new OhContinuousNestedTopAreaBehavior(getContext()));
        }
        addView(topView, layoutParams);
    }

    public void setBottomAreaView(View bottomView, @Nullable LayoutParams layoutParams) {
        if (mBottomAreaView != null) removeView(mBottomAreaView);
        mBottomAreaView = bottomView;
        if (layoutParams == null) {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.setBehavior(new OhContinuousNestedBottomAreaBehavior());
        }
        addView(bottomView, layoutParams);
        if (bottomView instanceof IOhContinuousNestedBottomView) {
            ((IOhContinuousNestedBottomView) bottomView).injectScrollNotifier(new IOhContinuousNestedScrollCommon.OnScrollNotifier() {
                @Override
                public void notify(int current, int scrollRange) {
                    dispatchScroll();
                }

                @Override
                public void onScrollStateChange(View view, int newScrollState) {
                    setScrollState(newScrollState, false);
                }
            });
        }
    }

    public View getTopAreaView() {
        return mTopAreaView;
    }

    public View getBottomAreaView() {
        return mBottomAreaView;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        mListeners.remove(listener);
    }

    public int getOffsetCurrent() {
        return mOffset;
    }

    /**
     * The top area can move off as far as the two areas together are taller than this layout.
     */
    public int getOffsetRange() {
        if (mTopAreaView == null) return 0;
        int bottomHeight = mBottomAreaView == null ? 0 : mBottomAreaView.getHeight();
        return Math.max(0, mTopAreaView.getHeight() + bottomHeight - getHeight());
    }

    private IOhContinuousNestedBottomView bottom() {
        return mBottomAreaView instanceof IOhContinuousNestedBottomView ? (IOhContinuousNestedBottomView) mBottomAreaView : null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        setOffset(Math.min(mOffset, getOffsetRange()));
    }

    private void setOffset(int offset) {
        mOffset = offset;
        if (mTopAreaView != null) mTopAreaView.setTranslationY(-offset);
        if (mBottomAreaView != null) mBottomAreaView.setTranslationY(-offset);
    }

    private int consumeOffset(int dy) {
        int target = Math.max(0, Math.min(getOffsetRange(), mOffset + dy));
        int consumed = target - mOffset;
        if (consumed != 0) setOffset(target);
        return consumed;
    }

    /**
     * Scrolling up (dy > 0) that comes before the bottom area's lists: the top area moves off, then the bottom
     * area's header. Answers how much of dy was taken.
     */
    int consumeBeforeBottomContent(int dy) {
        int consumed = consumeOffset(dy);
        if (consumed < dy && mBottomAreaView instanceof OhContinuousNestedBottomDelegateLayout) {
            consumed += ((OhContinuousNestedBottomDelegateLayout) mBottomAreaView).consumeHeaderScroll(dy - consumed);
        }
        if (consumed != 0) dispatchScroll();
        return consumed;
    }

    /**
     * Scrolls the whole by dy: up moves the top area off first, then scrolls the bottom area; down scrolls the
     * bottom area back first, then brings the top area back. Answers how much of dy was taken.
     */
    public int scrollContentBy(int dy) {
        IOhContinuousNestedBottomView bottom = bottom();
        int consumed = 0;
        if (dy > 0) {
            consumed = consumeOffset(dy);
            if (consumed < dy && bottom != null) {
                int before = bottom.getCurrentScroll();
                bottom.consumeScroll(dy - consumed);
                consumed += bottom.getCurrentScroll() - before;
            }
        } else if (dy < 0) {
            if (bottom != null) {
                int before = bottom.getCurrentScroll();
                bottom.consumeScroll(Math.max(dy, -before));
                consumed = bottom.getCurrentScroll() - before;
            }
            if (consumed > dy) consumed += consumeOffset(dy - consumed);
        }
        if (consumed != 0) dispatchScroll();
        return consumed;
    }

    public void scrollToTop() {
        IOhContinuousNestedBottomView bottom = bottom();
        if (bottom != null) bottom.consumeScroll(-bottom.getCurrentScroll());
        setOffset(0);
        dispatchScroll();
    }

    /**
     * Flings the whole; velocityY > 0 scrolls up.
     */
    public void fling(int velocityY) {
        mScroller.abortAnimation();
        mLastFlingY = 0;
        mScroller.fling(0, 0, 0, velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        setScrollState(IOhContinuousNestedScrollCommon.SCROLL_STATE_SETTLING, true);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void stopScroll() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
            setScrollState(IOhContinuousNestedScrollCommon.SCROLL_STATE_IDLE, true);
        }
        IOhContinuousNestedBottomView bottom = bottom();
        if (bottom != null) bottom.stopScroll();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mScroller.isFinished()) return;
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            int dy = y - mLastFlingY;
            mLastFlingY = y;
            if (dy != 0 && scrollContentBy(dy) == 0) {
                mScroller.abortAnimation();
            }
        }
        if (mScroller.isFinished()) {
            setScrollState(IOhContinuousNestedScrollCommon.SCROLL_STATE_IDLE, true);
        } else {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    void setScrollState(int state, boolean fromTopBehavior) {
        if (mScrollState == state) return;
        mScrollState = state;
        for (OnScrollListener listener : new ArrayList<>(mListeners)) {
            listener.onScrollStateChange(state, fromTopBehavior);
        }
    }

    private void dispatchScroll() {
        IOhContinuousNestedBottomView bottom = bottom();
        int bottomCurrent = bottom == null ? 0 : bottom.getCurrentScroll();
        int bottomRange = bottom == null ? 0 : bottom.getScrollOffsetRange();
        int offsetRange = getOffsetRange();
        for (OnScrollListener listener : new ArrayList<>(mListeners)) {
            listener.onScroll(0, 0, mOffset, offsetRange, bottomCurrent, bottomRange);
        }
    }
}
