/*
 * Turns touches that start on the top area into whole-layout scrolling. On a down event it records
 * the position and stops any running fling. Once a move passes the touch slop it marks a drag and
 * reports DRAGGING. onTouchEvent then feeds each finger delta into scrollContentBy, and on release
 * it flings or reports IDLE. A single VelocityTracker is fed by both onInterceptTouchEvent and
 * onTouchEvent and is recycled when the gesture ends. For nested scrolls, an upward scroll goes to
 * the layout before the list gets it, and a downward scroll reaches the layout only after the list
 * can no longer take it.
 */
package com.galnovo.common.custom.nestedscroll;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Behavior of the top area of OhContinuousNestedScrollLayout: a vertical drag that starts on the top area scrolls
 * the whole layout (and flings it on release); nested scrolls from the bottom area's lists move the top area off
 * before the list scrolls up, and bring it back once the list is back at its start.
 */
public class OhContinuousNestedTopAreaBehavior extends CoordinatorLayout.Behavior<View> {
    private final int mTouchSlop;
    private final int mMaxFlingVelocity;
    private final int mMinFlingVelocity;
    /**
     * Obtained lazily by trackVelocity and set back to null by recycleVelocity, so it only exists
     * during a gesture.
     */
    private VelocityTracker mVelocityTracker;
    private boolean mBeingDragged;
    /**
     * Whether the last down event landed inside the top area; a drag can only start when this is
     * true.
     */
    private boolean mDownInChild;
    /**
     * The y position already turned into scroll, so each move scrolls only the new distance.
     */
    private int mLastY;
    private int mDownY;

    public OhContinuousNestedTopAreaBehavior(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    private static boolean inChild(View child, MotionEvent ev) {
        float y = ev.getY();
        float x = ev.getX();
        // The layout moves the top area by translation rather than by layout, so the translation
        // is added to the hit test; with a top of 0, a translation of -150 and a height of 300, y
        // hits from -150 up to 150.
        float top = child.getTop() + child.getTranslationY();
        return x >= child.getLeft() && x < child.getRight() && y >= top && y < top + child.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mBeingDragged = false;
                mDownInChild = inChild(child, ev);
                mDownY = mLastY = (int) ev.getY();
                // A finger landing on the top area stops a running fling, so the content holds
                // still under it.
                if (mDownInChild && parent instanceof OhContinuousNestedScrollLayout) {
                    ((OhContinuousNestedScrollLayout) parent).stopScroll();
                }
                trackVelocity(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // The slop is measured from the down position, not the last position: with a slop
                // of 16 and a down at 400, a move to 380 (a distance of 20) starts the drag.
                if (mDownInChild && !mBeingDragged && Math.abs((int) ev.getY() - mDownY) > mTouchSlop) {
                    mBeingDragged = true;
                    // Resetting the last y here keeps the slop distance from being scrolled as one
                    // jump.
                    mLastY = (int) ev.getY();
                    if (parent instanceof OhContinuousNestedScrollLayout) {
                        ((OhContinuousNestedScrollLayout) parent).setScrollState(IOhContinuousNestedScrollCommon.SCROLL_STATE_DRAGGING, true);
                    }
                }
                trackVelocity(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Once a drag has started, the tracker is kept for onTouchEvent; otherwise the
                // gesture ends here and the tracker is released.
                if (!mBeingDragged) recycleVelocity();
                break;
        }
        // Returning true takes the rest of the gesture away from the top area's children.
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull MotionEvent ev) {
        // Touch handling only works inside OhContinuousNestedScrollLayout.
        if (!(parent instanceof OhContinuousNestedScrollLayout)) return false;
        OhContinuousNestedScrollLayout layout = (OhContinuousNestedScrollLayout) parent;
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownInChild = inChild(child, ev);
                mDownY = mLastY = (int) ev.getY();
                // A down event reaches this method only when no child took it; the gesture is
                // claimed only if the down landed on the top area.
                return mDownInChild;
            case MotionEvent.ACTION_MOVE: {
                int y = (int) ev.getY();
                if (!mBeingDragged && mDownInChild && Math.abs(y - mDownY) > mTouchSlop) {
                    mBeingDragged = true;
                    mLastY = y;
                    layout.setScrollState(IOhContinuousNestedScrollCommon.SCROLL_STATE_DRAGGING, true);
                }
                if (mBeingDragged) {
                    // A finger moving up gives a positive dy that scrolls the content up, for
                    // example y going from 500 to 470 scrolls by 30.
                    layout.scrollContentBy(mLastY - y);
                    mLastY = y;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (mBeingDragged && mVelocityTracker != null) {
                    // A unit of 1000 gives pixels per second, capped at the maximum fling
                    // velocity.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    int velocity = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        // The finger's upward velocity is negative, while fling treats a positive
                        // value as scrolling up, so the sign is flipped; any speed at or below the
                        // minimum ends in IDLE without a fling.
                        layout.fling(-velocity);
                    } else {
                        layout.setScrollState(IOhContinuousNestedScrollCommon.SCROLL_STATE_IDLE, true);
                    }
                }
                mBeingDragged = false;
                recycleVelocity();
                break;
            case MotionEvent.ACTION_CANCEL:
                // IDLE is reported only when DRAGGING was reported for this gesture.
                if (mBeingDragged) layout.setScrollState(IOhContinuousNestedScrollCommon.SCROLL_STATE_IDLE, true);
                mBeingDragged = false;
                recycleVelocity();
                break;
        }
        return mBeingDragged || mDownInChild;
    }

    private void trackVelocity(MotionEvent ev) {
        if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(ev);
    }

    private void recycleVelocity() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        boolean vertical = (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
        // Only touch-driven nested scrolls stop the layout's fling; a non-touch nested scroll does
        // not stop it.
        if (vertical && type == ViewCompat.TYPE_TOUCH && coordinatorLayout instanceof OhContinuousNestedScrollLayout) {
            ((OhContinuousNestedScrollLayout) coordinatorLayout).stopScroll();
        }
        // Vertical nested scrolls are accepted only from children other than the top area itself.
        return vertical && directTargetChild != child;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target,
                                  int dx, int dy, @NonNull int[] consumed, int type) {
        // Only upward scrolls are taken before the list; downward scrolls go to the list first and
        // arrive later as unconsumed.
        if (dy > 0 && coordinatorLayout instanceof OhContinuousNestedScrollLayout) {
            consumed[1] += ((OhContinuousNestedScrollLayout) coordinatorLayout).consumeBeforeBottomContent(dy);
        }
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type,
                               @NonNull int[] consumed) {
        // A negative unconsumed dy means the list could not scroll down any further, so the layout
        // takes the rest and brings the top area back.
        if (dyUnconsumed < 0 && coordinatorLayout instanceof OhContinuousNestedScrollLayout) {
            // The amount is added to consumed[1] rather than assigned, so consumption already
            // recorded there is kept.
            consumed[1] += ((OhContinuousNestedScrollLayout) coordinatorLayout).scrollContentBy(dyUnconsumed);
        }
    }
}
