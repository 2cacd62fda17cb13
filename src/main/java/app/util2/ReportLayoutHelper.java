package app.util2;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.base.SizeListener;

/**
 * Watches the soft keyboard over rootView once added as its global layout listener: on each change
 * it tells the listener the visible height and the keyboard height (0 when hidden).
 */
public class ReportLayoutHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public View rootView;
    public SizeListener listener;
    public int keyboardHeight;

    public ReportLayoutHelper(View rootView, SizeListener listener) {
        this.rootView = rootView;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        if (rootView == null || listener == null) {
            return;
        }
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int height = rootView.getRootView().getHeight() - visible.bottom;
        // Less than 100dp is a navigation bar, not a keyboard.
        if (height < DimenUtils.dp2px(100)) {
            height = 0;
        }
        if (height != keyboardHeight) {
            keyboardHeight = height;
            listener.onSizeChanged(visible.height(), height);
        }
    }

    /** Stops watching and lets go of the view and the listener. */
    public void release() {
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        rootView = null;
        listener = null;
    }
}
