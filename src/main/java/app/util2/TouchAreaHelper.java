package app.util2;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.TouchDelegate;
import android.view.View;

/** Widens a small view's touch area by a margin in dp, through its parent's TouchDelegate. */
public class TouchAreaHelper {

    public static void expandTouchArea(final View view, final int dp) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                int extra = DimenUtils.dp2px(dp);
                bounds.left -= extra;
                bounds.top -= extra;
                bounds.right += extra;
                bounds.bottom += extra;
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }

    public static void expand(View view, int dp) {
        expandTouchArea(view, dp);
    }

    /** Keeps the keyboard area clear by padding the view's bottom by the keyboard inset. */
    public static void setKeyboardInset(View view, int inset) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), inset);
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }
}
