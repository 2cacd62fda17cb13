package testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

/** Touches a view as a person does, on the screen that the test's qualifiers give: the view must have a size, lie
 *  on its window (a scroll view around it may scroll it in) and be the first that a touch at its centre reaches. */
public final class Touch {
    private Touch() {
    }

    /** Fails unless VIEW is shown and reached, then sends a touch down and up at its centre and runs a third of a
     *  second of frames, each drawn as a screen does (a pager's scroll moves on only when drawn). */
    public static void tap(View view) {
        float[] at = reached(view);
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20; i++) {
            root.draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Fails unless VIEW is shown: a size, its centre on its window after scrolling it in, and a touch there goes
     *  to it (or to a clickable view around it or inside it). Returns the centre in window coordinates. */
    public static float[] reached(View view) {
        String name = name(view);
        if (!view.isShown()) fail(name + " is not shown");
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            fail(name + " is " + view.getWidth() + " x " + view.getHeight() + " px");
        }
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        float x = loc[0] + view.getWidth() / 2f, y = loc[1] + view.getHeight() / 2f;
        if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) {
            fail(name + " centre (" + x + ", " + y + ") is off the window " + root.getWidth() + " x " + root.getHeight());
        }
        View target = target(root, x, y);
        if (target != null && !related(target, view)) fail(name + " is covered by " + name(target));
        return new float[] {x, y};
    }

    /** The clickable view that a touch at (x, y) in ROOT's window goes to first: the topmost drawn child that holds
     *  the point, deepest first. */
    static View target(View v, float x, float y) {
        if (v.getVisibility() != View.VISIBLE) return null;
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        if (x < loc[0] || y < loc[1] || x >= loc[0] + v.getWidth() || y >= loc[1] + v.getHeight()) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View hit = target(g.getChildAt(i), x, y);
                if (hit != null) return hit;
            }
        }
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    private static boolean related(View a, View b) {
        return a == b || inside(a, b) || inside(b, a);
    }

    private static boolean inside(View child, View parent) {
        for (Object p = child.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == parent) return true;
        }
        return false;
    }

    private static String name(View v) {
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = "#" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = "#" + v.getId();
            }
        }
        return v.getClass().getSimpleName() + id;
    }
}
