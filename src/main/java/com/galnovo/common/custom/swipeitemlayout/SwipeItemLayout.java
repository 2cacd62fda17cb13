/*
 * A row that places its children side by side and shifts them all left by scrollOffset to reveal
 * the menu. setScrollOffset clamps the offset between 0 and the menu width and requests a layout,
 * and onLayout applies it. OnSwipeItemTouchListener, attached to a RecyclerView, finds the row
 * under a down event. It closes any other row that is open, starts a horizontal drag once the
 * movement passes the slop, moves the row with the finger, and on release snaps the row open or
 * shut while remembering which row is open.
 */
package com.galnovo.common.custom.swipeitemlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that reveals its menu by swiping left. The first child is the content, the
 * following children are the menu, laid out to the right of the content.
 */
public class SwipeItemLayout extends FrameLayout {
    /**
     * 0 means closed, and the menu width means fully open.
     */
    private int scrollOffset;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content takes this layout's full width, and each menu child keeps its measured
            // width; for a width of 360, menus of 80 and 100 and an offset of 180, the content
            // spans -180 to 180, the first menu 180 to 260 and the second 260 to 360.
            int width = i == 0 ? right - left : child.getMeasuredWidth();
            child.layout(x - scrollOffset, 0, x - scrollOffset + width, bottom - top);
            x += width;
        }
    }

    /** Width of the menu: every child after the content. */
    public int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    public void setScrollOffset(int offset) {
        scrollOffset = Math.max(0, Math.min(offset, getMenuWidth()));
        // The offset only takes effect in onLayout, so a new layout pass is needed.
        requestLayout();
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public boolean isOpen() {
        return scrollOffset > 0;
    }

    public void open() {
        setScrollOffset(getMenuWidth());
    }

    public void close() {
        setScrollOffset(0);
    }

    /** Drags the SwipeItemLayout row under the finger and keeps at most one row open. */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        /**
         * The row this listener last snapped open, or null.
         */
        private SwipeItemLayout openItem;
        private SwipeItemLayout touchItem;
        private float downX;
        private float downY;
        /**
         * The row's offset at the down event, so a drag continues from wherever the row already
         * was.
         */
        private int startOffset;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touchItem = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // A down event on another row, or on empty space, while a row is open closes
                    // that row and takes the gesture; since dragging stays false, onTouchEvent
                    // ignores the rest of it, so the tap never reaches the row.
                    if (openItem != null && openItem != touchItem) {
                        openItem.close();
                        openItem = null;
                        return true;
                    }
                    startOffset = touchItem == null ? 0 : touchItem.getScrollOffset();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - downX;
                    // A drag starts only when the horizontal distance is past the slop and greater
                    // than the vertical distance.
                    if (touchItem != null && Math.abs(dx) > touchSlop
                            && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                        dragging = true;
                        // This asks the RecyclerView's parent not to intercept while the row is
                        // being dragged.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (!dragging || touchItem == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving the finger left makes dx negative, which raises the offset; from a
                    // start of 0, a move of -50 gives 50.
                    touchItem.setScrollOffset(startOffset - (int) (e.getX() - downX));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Past half the menu width the row snaps open, otherwise it closes.
                    if (touchItem.getScrollOffset() > touchItem.getMenuWidth() / 2) {
                        // With a menu of 180, releasing at 100 opens the row, because 100 > 90,
                        // while releasing at 90 closes it.
                        touchItem.open();
                        openItem = touchItem;
                    } else {
                        touchItem.close();
                        openItem = null;
                    }
                    dragging = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
