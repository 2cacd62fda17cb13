/*
 * Spaces a RecyclerView list and draws divider lines by adapter position. getItemOffsets reserves
 * gaps around each item, and onDraw strokes lines into those gaps with one of three paints, all
 * built in the constructor with the same stroke width. Both methods branch on the same cases
 * (positions 0, 1, 2 and the rest), so a change to one usually needs the matching change in the
 * other.
 */
package com.galnovo.main.custom;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.DimenUtils;

public class MainMeItemDecoration extends RecyclerView.ItemDecoration {

    private Paint paint ;
    private Paint spectialPaint;
    private Paint transparentPaint;
    private int paintWidth;

    /**
     * paintWidth is in dp. The colour argument goes only to the main paint, while the other two
     * paints use fixed colours.
     */
    public MainMeItemDecoration(int paintWidth, int color) {
        super();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DimenUtils.dp2px(paintWidth));
        spectialPaint = new Paint();
        spectialPaint.setAntiAlias(true);
        spectialPaint.setColor(-13882066);
        spectialPaint.setStyle(Paint.Style.STROKE);
        spectialPaint.setStrokeWidth(DimenUtils.dp2px(paintWidth));
        transparentPaint = new Paint();
        transparentPaint.setAntiAlias(true);
        transparentPaint.setColor(-14737375);
        transparentPaint.setStyle(Paint.Style.STROKE);
        transparentPaint.setStrokeWidth(DimenUtils.dp2px(paintWidth));
        // In px like the stroke widths, so each line sits half a stroke outside the item edge.
        this.paintWidth = DimenUtils.dp2px(paintWidth);
    }

    //这个方法主要用来做Item偏移
    // 在绘制时先将Item的大小计算好（为Item添加偏移量），然后在该方法中将偏移量信息返回给RecyclerView
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Despite its name, this holds the adapter position. RecyclerView.NO_POSITION (-1),
        // returned for an item that is not bound, falls into the last branch.
        int dataSize = parent.getChildAdapterPosition(view);
        if (dataSize == 0) {
            // Positions 0 and 2 get a 7dp gap below and nothing above. Position 1 gets 1dp on both
            // sides for its lines. Later items get 1dp above and 7dp below.
            outRect.bottom = DimenUtils.dp2px(7);
        } else if (dataSize == 1) {
            outRect.top = DimenUtils.dp2px(1);
            outRect.bottom = DimenUtils.dp2px(1);
        } else if (dataSize == 2) {
            outRect.bottom = DimenUtils.dp2px(7);
        }else {
            outRect.top = DimenUtils.dp2px(1);
            outRect.bottom = DimenUtils.dp2px(7);
        }

    }

    //这个方法主要用来做Item的分割线绘制
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Only attached children are visited, so lines are drawn only for visible items.
        // ItemDecoration.onDraw runs before the children draw, so the items cover any overlap.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);
            layoutManager.getTopDecorationHeight(child);
            layoutManager.getBottomDecorationHeight(child);
            // Branches on the adapter position, as getItemOffsets does.
            // Position 0 draws nothing.
            if (position != 0) {
                if (position == 1) {
                    //上分隔线
                    c.drawLine(0, child.getTop() - (float)paintWidth / 2,
                            child.getWidth(), child.getTop() - (float)paintWidth / 2, paint);
                    // The line under position 1 is split: its first 24dp use transparentPaint, and
                    // the rest of the width uses spectialPaint.
                    c.drawLine(0, child.getBottom() + (float)paintWidth / 2,
                            DimenUtils.dp2px(24), child.getBottom() + (float)paintWidth / 2, transparentPaint);
                    c.drawLine(DimenUtils.dp2px(24), child.getBottom() + (float)paintWidth / 2,
                            child.getWidth(), child.getBottom() + (float)paintWidth / 2, spectialPaint);
                }else if(position ==2) {
                    //底部分隔线
                    c.drawLine(0, child.getBottom() + (float)paintWidth / 2,
                            child.getWidth(), child.getBottom() + (float)paintWidth / 2, paint);
                }else {
                    //上分隔线
                    c.drawLine(0, child.getTop() - (float)paintWidth / 2,
                            child.getWidth(), child.getTop() - (float)paintWidth / 2, paint);
                    c.drawLine(0, child.getBottom() + (float)paintWidth / 2,
                            child.getWidth(), child.getBottom() + (float)paintWidth / 2, paint);
                }
            }
        }
    }
}
