package app.util2;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the soft keyboard of an activity: the height its window loses at the bottom. Reports
 * each change to the callback (shown with the height, or hidden) until cancelled.
 */
public class DialogHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardHeightCallback {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

    private final View root;
    private KeyboardHeightCallback callback;
    private int lastHeight = -1;

    public DialogHelper(Activity activity) {
        root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void observe(KeyboardHeightCallback callback) {
        this.callback = callback;
    }

    public void setKeyboardHeightCallback(KeyboardHeightCallback callback) {
        observe(callback);
    }

    public void setCallback(KeyboardHeightCallback callback) {
        observe(callback);
    }

    public void setOnCancelListener(KeyboardHeightCallback callback) {
        observe(callback);
    }

    /** Stops watching. */
    public void cancel(Object unused) {
        callback = null;
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getRootView().getHeight() - visible.bottom;
        // Less than 100dp is a navigation bar, not a keyboard.
        if (height < DimenUtils.dp2px(100)) {
            height = 0;
        }
        if (height == lastHeight || callback == null) {
            return;
        }
        lastHeight = height;
        if (height > 0) {
            callback.onKeyboardShown(height);
        } else {
            callback.onKeyboardHidden(0);
        }
    }
}
