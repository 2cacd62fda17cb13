/*
 * A ViewPager whose swiping can be switched off, whose setCurrentItem jumps without animation, and
 * whose scroll duration can be set. Both touch handlers are gated by mCanScroll. That flag comes
 * from the canScroll attribute, defaults to true and can be changed with setCanScroll. setSpeed
 * installs a FixedSpeedScroller by reflection.
 */
package com.galnovo.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import app.res5.StyleableIds;

public class MyViewPager extends ViewPager {
    private boolean mCanScroll;

    public MyViewPager(Context context) {
        this(context, null);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.MyViewPager);
        this.mCanScroll = typedArray.getBoolean(StyleableIds.MyViewPager_canScroll, true);
        typedArray.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Returning false here leaves touch events to the children, so they still receive touches
        // while paging is disabled.
        if (!this.mCanScroll) {
            return false;
        }
        // Exceptions thrown by the superclass touch handling are swallowed and reported as
        // unhandled.
        try {
            return super.onInterceptTouchEvent(motionEvent);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Drags that reach the pager itself are not handled either, so it cannot be scrolled by
        // touch.
        if (!this.mCanScroll) {
            return false;
        }
        try {
            return super.onTouchEvent(motionEvent);
        } catch (Exception e) {
            return false;
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.mCanScroll = canScroll;
    }

    // Switches pages without animation
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }

    // Replaces the pager's private scroller to control the scroll duration
    public void setSpeed(int duration) {
        try {
            // Relies on ViewPager having a private field named mScroller. If lookup or assignment
            // fails, the stack trace is printed and the pager keeps its current scroller.
            Field declaredField = ViewPager.class.getDeclaredField("mScroller");
            declaredField.setAccessible(true);
            FixedSpeedScroller fixedSpeedScroller = new FixedSpeedScroller(getContext(), new AccelerateInterpolator());
            declaredField.set(this, fixedSpeedScroller);
            fixedSpeedScroller.setmDuration(duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
