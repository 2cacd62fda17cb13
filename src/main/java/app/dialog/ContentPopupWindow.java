/*
 * Shows a given view as a popup as wide as its parent, first detaching it from any current parent,
 * because a View can have only one parent. On dismiss it detaches the view again, drops its
 * reference, notifies the PopupDismissListener once and then drops that too, so the view can go
 * into a later popup.
 */
package app.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.PopupWindow;

import app.res5.R_style;

public class ContentPopupWindow extends PopupWindow {
    public interface PopupDismissListener {
        void onDismissed();
    }

    public View contentView;
    public View anchor;
    public PopupDismissListener listener;

    public ContentPopupWindow(View anchor, View contentView, boolean useAnim, PopupDismissListener listener) {
        this.anchor = anchor;
        this.listener = listener;

        // Adding a view that is still attached elsewhere throws IllegalStateException, so the old
        // parent, cast to ViewGroup, removes it first.
        ViewParent oldParent = contentView.getParent();
        if (oldParent != null) {
            ((ViewGroup) oldParent).removeView(contentView);
        }
        this.contentView = contentView;
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        if (useAnim) {
            setAnimationStyle(R_style.bottomToTopAnim2);
        }
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewParent oldParent = ContentPopupWindow.this.contentView.getParent();
                if (oldParent != null) {
                    ((ViewGroup) oldParent).removeView(ContentPopupWindow.this.contentView);
                }
                // Nulling the fields means a dismissed popup keeps no view or callback; the
                // listener is copied to a local first so it is still called.
                ContentPopupWindow.this.contentView = null;
                PopupDismissListener listener = ContentPopupWindow.this.listener;
                if (listener != null) {
                    listener.onDismissed();
                }
                ContentPopupWindow.this.listener = null;
            }
        });
    }
}
