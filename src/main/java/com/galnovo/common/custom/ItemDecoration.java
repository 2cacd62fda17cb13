/*
 * Reserves a right and bottom gap after every RecyclerView item and, unless drawing is turned off,
 * fills those gaps with one colour. The dp sizes are turned into pixels once, in the constructor.
 * getItemOffsets supplies the space, and onDraw paints it under the items on each frame.
 */
package com.galnovo.common.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.DimenUtils;

/**
 * Grid spacing: every item gets horizontal and vertical gaps (in dp) and, unless told to only set
 * offsets, the gaps are painted in the given colour.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    public final Paint paint = new Paint();
    public final int horizontal;
    public final int vertical;
    public boolean onlySetItemOffsetsButNoDraw;

    public ItemDecoration(Context context, int color, float horizontalDp, float verticalDp) {
        paint.setColor(color);
        horizontal = DimenUtils.dp2px(horizontalDp);
        vertical = DimenUtils.dp2px(verticalDp);
    }

    public void setOnlySetItemOffsetsButNoDraw(boolean only) {
        onlySetItemOffsetsButNoDraw = only;
    }

    /**
     * Only the right and bottom are set, so an item in the first row or column gets no gap before
     * it.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, horizontal, vertical);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (onlySetItemOffsetsButNoDraw) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // This rect covers the right gap and reaches vertical pixels below the child, so the
            // corner where the two gaps meet is painted too.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + horizontal, child.getBottom() + vertical, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + vertical, paint);
        }
    }
}
