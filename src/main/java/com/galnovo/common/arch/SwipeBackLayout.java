/*
 * Lets a ViewDragHelper drag the one wrapped content view along a single axis. On each touch-down
 * the optional SwipeCallback decides whether the gesture belongs to the swipe; if it does, the
 * helper intercepts and moves the content within the range its clamp methods allow. Each position
 * change recomputes mPercent and tells the listeners. On release the content settles either fully
 * off screen or back to rest, with computeScroll driving the animation, and the drag states become
 * one begin and one end notification per swipe.
 */
package com.galnovo.common.arch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a page's content so a drag from one screen edge slides it away and goes back. Edges:
 * 1 left, 2 right, 3 top, 4 bottom. The content moves toward the opposite edge; MOVE_VIEW_AUTO
 * moves it as the edge implies.
 */
public class SwipeBackLayout extends FrameLayout {
    /**
     * Passed as moveEdge, it makes the content move by the swipe edge itself.
     */
    public static final int MOVE_VIEW_AUTO = 0;

    public interface SwipeListener {
        /** percent: how far the content has moved, 0 to 1. */
        void onSwipeProgress(int edge, int moveEdge, float percent);

        /** newState: 0 idle, 1 dragging, 2 settling (ViewDragHelper's states). */
        void onSwipeStateChanged(int newState, float percent);

        void onSwipeBackEnd();

        void onSwipeBackBegin(int edge, int moveEdge);
    }

    public interface SwipeCallback {
        boolean isSwipeEnabled(SwipeBackLayout layout, int edge, int moveEdge);

        boolean isInSwipeEdge(SwipeBackLayout layout, float x, float y, int edge);
    }

    /**
     * Null until a caller assigns a list; each notification loop copies it first, so listeners may
     * add or remove entries from inside a callback.
     */
    public List<SwipeListener> mSwipeListeners;
    private final int mEdge;
    private final int mMoveEdge;
    private final SwipeCallback mCallback;
    private final ViewDragHelper mDragHelper;
    private View mContent;
    /**
     * Set on each ACTION_DOWN and kept for the rest of that gesture; with no callback every
     * touch-down counts.
     */
    private boolean mEdgeTouched;
    private boolean mSwiping;
    /**
     * How far the content is from its rest position, as a fraction of the drag range from 0 to 1.
     */
    private float mPercent;

    public SwipeBackLayout(Context context, int edge, int moveEdge, SwipeCallback callback) {
        super(context);
        mEdge = edge;
        mMoveEdge = moveEdge == MOVE_VIEW_AUTO ? edge : moveEdge;
        mCallback = callback;
        // Sensitivity 1 keeps the helper's default touch slop.
        mDragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    public static SwipeBackLayout wrap(View content, int edge, int moveEdge, SwipeCallback callback) {
        SwipeBackLayout layout = new SwipeBackLayout(content.getContext(), edge, moveEdge, callback);
        // Reuses the content's own layout params when it has any; only wrap sets mContent, and
        // tryCaptureView captures no other child.
        ViewGroup.LayoutParams params = content.getLayoutParams();
        layout.addView(content, params != null ? params
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layout.mContent = content;
        return layout;
    }

    /** Moves the page beneath by offset pixels against the swipe (0 keeps it in place). */
    public static void offsetBackground(SwipeBackgroundView view, int moveEdge, int offset) {
        if (view == null) return;
        // A moveEdge outside 1..4 leaves both translations at 0; for moveEdge 1, an offset of 40
        // gives translationX -40.
        view.setTranslationX(moveEdge == 1 ? -offset : moveEdge == 2 ? offset : 0);
        view.setTranslationY(moveEdge == 3 ? -offset : moveEdge == 4 ? offset : 0);
    }

    private boolean isHorizontal() {
        return mMoveEdge == 1 || mMoveEdge == 2;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mEdgeTouched = mCallback == null || (mCallback.isSwipeEnabled(this, mEdge, mMoveEdge)
                    && mCallback.isInSwipeEdge(this, ev.getX(), ev.getY(), mEdge));
        }
        // Outside a swipe gesture, FrameLayout's normal interception applies.
        if (!mEdgeTouched) return super.onInterceptTouchEvent(ev);
        try {
            return mDragHelper.shouldInterceptTouchEvent(ev);
        } catch (RuntimeException e) {
            // A RuntimeException from the helper makes the layout decline interception for this
            // event instead of breaking touch dispatch.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEdgeTouched) return super.onTouchEvent(event);
        try {
            mDragHelper.processTouchEvent(event);
        } catch (RuntimeException ignored) {
        }
        // Consuming the event keeps the rest of the gesture coming to this layout.
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances the settle animation started in onViewReleased by one step and keeps redrawing
        // until it ends.
        if (mDragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return mEdgeTouched && child == mContent;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return isHorizontal() ? getWidth() : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return isHorizontal() ? 0 : getHeight();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // For moveEdge 1 on a layout 1080 px wide, left is held in 0..1080, so 1200 becomes
            // 1080 and -50 becomes 0; edge 2 mirrors this into -1080..0, and any other edge pins
            // the horizontal position at 0.
            if (mMoveEdge == 1) return Math.max(0, Math.min(left, getWidth()));
            if (mMoveEdge == 2) return Math.min(0, Math.max(left, -getWidth()));
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (mMoveEdge == 3) return Math.max(0, Math.min(top, getHeight()));
            if (mMoveEdge == 4) return Math.min(0, Math.max(top, -getHeight()));
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            int range = isHorizontal() ? getWidth() : getHeight();
            // Example: left 540 on a width of 1080 gives 0.5; a zero range, as before layout,
            // gives 0.
            mPercent = range == 0 ? 0f : Math.abs(isHorizontal() ? left : top) / (float) range;
            if (mSwipeListeners == null) return;
            for (SwipeListener listener : new ArrayList<>(mSwipeListeners)) {
                listener.onSwipeProgress(mEdge, mMoveEdge, mPercent);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            float velocity = mMoveEdge == 1 ? xvel : mMoveEdge == 2 ? -xvel : mMoveEdge == 3 ? yvel : -yvel;
            // Velocity is made positive in the swipe direction. The page leaves on a fling faster
            // than eight times the helper's minimum velocity, or when the content is past half-way
            // and not being pushed back: percent 0.6 at velocity 0 leaves, while percent 0.7 with
            // negative velocity returns to rest.
            boolean back = velocity > mDragHelper.getMinVelocity() * 8 || (velocity >= 0 && mPercent > 0.5f);
            int left = 0, top = 0;
            if (back) {
                if (mMoveEdge == 1) left = getWidth();
                else if (mMoveEdge == 2) left = -getWidth();
                else if (mMoveEdge == 3) top = getHeight();
                else top = -getHeight();
            }
            // The target is either fully off screen toward moveEdge or the rest position 0,0.
            mDragHelper.settleCapturedViewAt(left, top);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            List<SwipeListener> listeners = mSwipeListeners == null
                    ? new ArrayList<SwipeListener>() : new ArrayList<>(mSwipeListeners);
            // mSwiping limits onSwipeBackBegin to the first switch into dragging and
            // onSwipeBackEnd to the return to idle, so each swipe reports one begin and one end,
            // with state changes reported between them.
            if (state == ViewDragHelper.STATE_DRAGGING && !mSwiping) {
                mSwiping = true;
                for (SwipeListener listener : listeners) listener.onSwipeBackBegin(mEdge, mMoveEdge);
            }
            for (SwipeListener listener : listeners) listener.onSwipeStateChanged(state, mPercent);
            if (state == ViewDragHelper.STATE_IDLE && mSwiping) {
                mSwiping = false;
                for (SwipeListener listener : listeners) listener.onSwipeBackEnd();
            }
        }
    }
}
