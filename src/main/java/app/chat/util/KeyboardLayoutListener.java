/*
 * Resizes a view so it fits above the soft keyboard. On each global layout pass, onGlobalLayout
 * measures the window's visible height. When that height changes, it sets the height in the shared
 * KeyboardLayoutState's layoutParams and requests a new layout, then records the height so
 * unchanged passes do nothing.
 */
package app.chat.util;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import java.util.Objects;

//监听软键盘高度来动态设置布局高度
public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyboardLayoutState layoutState;

    public KeyboardLayoutListener(KeyboardLayoutState layoutState) {
        this.layoutState = layoutState;
    }

    @Override
    public void onGlobalLayout() {
        KeyboardLayoutState layoutState = this.layoutState;
        Objects.requireNonNull(layoutState);
        //获取窗口当前可见区域
        Rect r = new Rect();
        layoutState.view.getWindowVisibleDisplayFrame(r);

        int visibleHeight = r.bottom - r.top;
        if (visibleHeight != layoutState.visibleHeight) {
            int rootViewHeight = layoutState.view.getRootView().getHeight();
            int heightDifference = rootViewHeight - visibleHeight;
            // With a root height of 2000 and a visible height of 1200, the difference of 800 is
            // above 500, so the height becomes 1200. A visible height of 1900 gives 100, which
            // restores 2000.
            if (heightDifference > rootViewHeight / 4) {// keyboard probably just became visible
                layoutState.layoutParams.height = rootViewHeight - heightDifference; // shrink
            } else { // keyboard probably just became hidden
                layoutState.layoutParams.height = rootViewHeight; // revert back to original height
            }
            layoutState.view.requestLayout();
            layoutState.visibleHeight = visibleHeight;
        }
    }
}
