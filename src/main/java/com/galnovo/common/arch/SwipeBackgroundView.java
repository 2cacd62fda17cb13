package com.galnovo.common.arch;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

/**
 * Drawn beneath a page being swiped back: the windows of the page underneath (its content and
 * the dialogs tied to it), collected top to bottom in mItems.
 */
public class SwipeBackgroundView extends View {
    public ArrayList<Item> mItems;
    /** The page underneath is laid out for the other orientation, so its views are not drawn. */
    public boolean mOrientationChanged;

    public SwipeBackgroundView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ArrayList<Item> items = mItems;
        if (items == null || mOrientationChanged) return;
        // Bottom window first, so the ones above it draw over it.
        for (int i = items.size() - 1; i >= 0; i--) {
            Item item = items.get(i);
            if (item.view == null) continue;
            int save = canvas.save();
            if (!item.isActivityView && item.params != null
                    && (item.params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor((int) (item.params.dimAmount * 255) << 24);
            }
            int[] location = new int[2];
            item.view.getLocationOnScreen(location);
            int[] own = new int[2];
            getLocationOnScreen(own);
            canvas.translate(location[0] - own[0], location[1] - own[1]);
            item.view.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    public static class Item {
        public final View view;
        public final WindowManager.LayoutParams params;
        public final boolean isActivityView;

        public Item(View view, WindowManager.LayoutParams params, boolean isActivityView) {
            this.view = view;
            this.params = params;
            this.isActivityView = isActivityView;
        }
    }
}
