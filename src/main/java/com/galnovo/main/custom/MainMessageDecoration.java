/*
 * Gives a RecyclerView's first two rows hairline borders. Row 0 gets a 1dp gap and line above,
 * plus a 7dp break below whose top edge carries a line. Row 1 gets a 1dp gap and line above, and
 * later rows get no space and no lines.
 */
package com.galnovo.main.custom;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.DimenUtils;

public class MainMessageDecoration extends RecyclerView.ItemDecoration {

    private Paint paint = new Paint();

    /**
     * Stroke width in pixels, used to place each line half a width outside the row edge.
     */
    private final int paintWidth;

    /**
     *
     * @param paintWidth 绘图的宽度
     */
    public MainMessageDecoration(int paintWidth, int normalColor) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(normalColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DimenUtils.dp2px(paintWidth));
        this.paintWidth = DimenUtils.dp2px(paintWidth);
    }
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Yields -1 for a detached view, which matches neither branch and so gets no offsets.
        int position = parent.getChildAdapterPosition(view);
        if (0 == position) {
            //添加顶线和底线
            outRect.top = DimenUtils.dp2px(1);
            outRect.bottom = DimenUtils.dp2px(7);
        } else if (1 == position) {
            //添加顶线
            outRect.top = DimenUtils.dp2px(1);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        // The adapter position of each child decides its lines, so they follow positions 0 and 1
        // wherever those are on screen.
        for (int i =0; i < childCount ; i++) {
            View childView = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(childView);
            if (0 == position) {
                c.drawLine(0, childView.getTop() - paintWidth / 2.0F,
                        childView.getWidth(), childView.getTop() - paintWidth / 2.0F, paint);
                // Drawn at the top of row 0's 7dp break, so together with row 1's top line the two
                // rows are divided by two lines about 7dp apart.
                c.drawLine(0, childView.getBottom() + paintWidth / 2.0F, childView.getWidth(),
                        childView.getBottom() + paintWidth / 2.0F, paint);
            } else if (1 == position) {
                c.drawLine(0, childView.getTop() - paintWidth / 2.0F,
                        childView.getWidth(), childView.getTop() - paintWidth / 2.0F, paint);
            }
        }
    }
}
