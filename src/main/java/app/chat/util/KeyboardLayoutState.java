/*
 * Mutable state shared with KeyboardLayoutListener, which reads and updates it.
 */
package app.chat.util;

import android.view.View;
import android.widget.FrameLayout;

public class KeyboardLayoutState {
    public FrameLayout.LayoutParams layoutParams;

    public View view;

    public int visibleHeight;
}
