/*
 * Hosts a ViewPager that fills this layout. When infinite looping is on and the adapter has two or
 * more pages, it shows the pages through LoopAdapter, which repeats them LOOP_FACTOR times and
 * maps each position back by modulo. getCurrentItem and setCurrentItem convert between real page
 * numbers and those positions. One Runnable on a main-thread Handler turns the page and reposts
 * itself, and every start goes through restartAutoScroll.
 */
package com.galnovo.common.custom.ultraviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager in a RelativeLayout that can loop endlessly over its pages and turn them on its own at an interval.
 * Auto-scrolling pauses while a finger is down and while the view is off the window.
 */
public class UltraViewPager extends RelativeLayout {

    public enum ScrollMode {
        HORIZONTAL, VERTICAL
    }

    /** Pages of the endless adapter for each real page. */
    private static final int LOOP_FACTOR = 400;

    private final ViewPager viewPager;
    /**
     * Bound to the main looper, so autoScrollTask changes the pager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The caller's adapter, never the wrapper; used to re-apply the loop setting and to reduce
     * positions modulo its count.
     */
    private PagerAdapter realAdapter;
    private boolean infiniteLoop;
    private int autoScrollInterval;
    private ScrollMode scrollMode = ScrollMode.HORIZONTAL;

    /**
     * Ends the cycle by not reposting when the interval is 0 or less, there is no adapter, or
     * there are under two pages. A plain 3-page adapter on page 2 gets next 3, equal to the count,
     * so it wraps to 0.
     */
    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (autoScrollInterval <= 0 || adapter == null || adapter.getCount() < 2) return;
            int next = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(next >= adapter.getCount() ? 0 : next, true);
            handler.postDelayed(this, autoScrollInterval);
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UltraViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setScrollMode(ScrollMode scrollMode) {
        this.scrollMode = scrollMode;
    }

    public ScrollMode getScrollMode() {
        return scrollMode;
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        if (this.infiniteLoop == infiniteLoop) return;
        this.infiniteLoop = infiniteLoop;
        // Setting the adapter again swaps the wrapper in or out and, in loop mode, jumps back to
        // the middle position.
        if (realAdapter != null) setAdapter(realAdapter);
    }

    /**
     * Turns to the next page every intervalInMillis; 0 stops it.
     */
    public void setAutoScroll(int intervalInMillis) {
        autoScrollInterval = intervalInMillis;
        restartAutoScroll();
    }

    public void disableAutoScroll() {
        setAutoScroll(0);
    }

    private void restartAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
        // Removing first keeps at most one task pending. While detached nothing is posted, and
        // onAttachedToWindow calls this again.
        if (autoScrollInterval > 0 && isAttachedToWindow()) {
            handler.postDelayed(autoScrollTask, autoScrollInterval);
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        realAdapter = adapter;
        if (adapter == null) {
            viewPager.setAdapter(null);
            return;
        }
        if (infiniteLoop && adapter.getCount() > 1) {
            viewPager.setAdapter(new LoopAdapter(adapter));
            int count = adapter.getCount();
            // Starts in the middle so swiping works both ways: 5 pages give 2000 positions, and
            // the start is 1000, a multiple of 5, so real page 0 shows.
            viewPager.setCurrentItem(count * LOOP_FACTOR / 2, false);
        } else {
            viewPager.setAdapter(adapter);
        }
        restartAutoScroll();
    }

    public PagerAdapter getAdapter() {
        return realAdapter;
    }

    /**
     * The real page shown (0 until the real page count).
     */
    public int getCurrentItem() {
        int item = viewPager.getCurrentItem();
        if (viewPager.getAdapter() instanceof LoopAdapter) {
            // For example, position 1003 with 5 real pages gives page 3.
            return item % realAdapter.getCount();
        }
        return item;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (viewPager.getAdapter() instanceof LoopAdapter) {
            int count = realAdapter.getCount();
            int current = viewPager.getCurrentItem();
            // Keeps the current lap and replaces the offset, so item must lie below count: current
            // 1002 with count 5 and item 3 gives 1002 - 2 + 3 = 1003.
            viewPager.setCurrentItem(current - current % count + item, smoothScroll);
        } else {
            viewPager.setCurrentItem(item, smoothScroll);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A finger down pauses the task, and lifting or cancelling restarts the full interval; the
        // event is always passed on.
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(autoScrollTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restartAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the main-thread handler from turning pages while the view is off the window.
        handler.removeCallbacks(autoScrollTask);
        super.onDetachedFromWindow();
    }

    /** Shows the real adapter's pages over and over. */
    private static final class LoopAdapter extends PagerAdapter {
        private final PagerAdapter real;

        LoopAdapter(PagerAdapter real) {
            this.real = real;
            // The real adapter's change notifications reach the pager through this wrapper.
            real.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    // The wrapper's notifyDataSetChanged makes the pager ask getCount again, so
                    // the repeated count follows the real one.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            return real.getCount() * LOOP_FACTOR;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return real.isViewFromObject(view, object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Modulo turns the repeated position into the real page, so the real adapter only sees
            // its own indexes; destroyItem maps the same way.
            return real.instantiateItem(container, position % real.getCount());
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            real.destroyItem(container, position % real.getCount(), object);
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            real.startUpdate(container);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            real.finishUpdate(container);
        }
    }
}
