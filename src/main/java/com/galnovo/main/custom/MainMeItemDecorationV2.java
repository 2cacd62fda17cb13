/*
 * Lays out a RecyclerView's rows in a fixed pattern keyed to each row's adapter position, with
 * gaps of either 1dp (room for one hairline) or 7dp (a section break whose top edge carries a
 * line). Three Paint objects share the stroke width given in dp and differ only in color. paint
 * draws full-width lines, while transparentPaint and spectialPaint draw the two halves of a line
 * split 24dp from the left. Every line is stroked half a stroke width outside the row edge, so it
 * sits inside the gap getItemOffsets opened next to that edge.
 */
package com.galnovo.main.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.res3.ColorRes;

import app.util2.DimenUtils;

/**
 * Draws hairline dividers for a settings-style list. length picks one of three layouts: 9, 8, or
 * any other value. getItemOffsets reserves gaps by adapter position and onDraw strokes lines into
 * those gaps by adapter position, so the two must be changed together.
 */
public class MainMeItemDecorationV2 extends RecyclerView.ItemDecoration {

    /**
     * Its color comes from the normalColor constructor argument, and it draws every full-width
     * line.
     */
    private Paint paint = new Paint();
    /**
     * Draws the right-hand segment of a split bottom line, from 24dp to the row width. Its color
     * is fixed by ColorRes.color_2C2D2E rather than by an argument.
     */
    private Paint spectialPaint;
    /**
     * Draws the left-hand 24dp segment of a split bottom line. Its color is fixed by
     * ColorRes.color_1f2021.
     */
    private Paint transparentPaint;

    /**
     * Stroke width in pixels, kept so onDraw can offset each line by half of it from the row edge.
     */
    private int paintWidth;
    /**
     * Only 9 and 8 select their own layouts; every other value, including 0 or a negative one,
     * uses the default pattern.
     */
    private int length;
    /**
     * @param paintWidth 绘图的宽度
     */
    public MainMeItemDecorationV2(Context context, int paintWidth, int normalColor, int length) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(normalColor);
        paint.setStyle(Paint.Style.STROKE);
        // All three paints get the same pixel width, so full lines and split lines look equally
        // thick.
        paint.setStrokeWidth(DimenUtils.dp2px(paintWidth));

        spectialPaint = new Paint();
        spectialPaint.setAntiAlias(true);
        spectialPaint.setColor(context.getColor(ColorRes.color_2C2D2E));
        spectialPaint.setStyle(Paint.Style.STROKE);
        spectialPaint.setStrokeWidth(DimenUtils.dp2px(paintWidth));

        transparentPaint = new Paint();
        transparentPaint.setAntiAlias(true);
        transparentPaint.setColor(context.getColor(ColorRes.color_1f2021));
        transparentPaint.setStyle(Paint.Style.STROKE);
        transparentPaint.setStrokeWidth(DimenUtils.dp2px(paintWidth));

        // The gaps from getItemOffsets are fixed at 1dp, so a top line fills its gap exactly only
        // when paintWidth is 1. A wider stroke spills past the gap.
        this.paintWidth = DimenUtils.dp2px(paintWidth);
        this.length = length;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base implementation clears outRect, so each branch only sets the sides it uses and
        // the unset sides stay 0.
        super.getItemOffsets(outRect, view, parent, state);
        // Yields RecyclerView.NO_POSITION (-1) for a view no longer in the adapter. -1 matches
        // none of the numbered branches below and takes the final else of whichever layout is
        // active.
        int position = parent.getChildAdapterPosition(view);
        // In the default layout, rows 0 and 2 end with a 7dp break and row 1 has 1dp above and
        // below. Every later row gets 1dp above and a 7dp break below.
        if (length != 9 && length != 8) {
            if (0 == position) {
                //添加底线
                outRect.bottom = DimenUtils.dp2px(7);
            } else if (1 == position) {
                //添加顶线和底线
                outRect.top = DimenUtils.dp2px(1);
                // Row 2 gets no top gap, so this 1dp is the only space between rows 1 and 2, and
                // it holds row 1's split bottom line.
                outRect.bottom = DimenUtils.dp2px(1);
            } else if (2 == position) {
                //添加底线
                outRect.bottom = DimenUtils.dp2px(7);
            } else {
                //添加顶线和底线
                outRect.top = DimenUtils.dp2px(1);
                // For example, row 3 ends with 7dp and row 4 starts with 1dp, so 8dp separate
                // them. One line sits at the top of row 3's break and another fills row 4's 1dp
                // gap.
                outRect.bottom = DimenUtils.dp2px(7);
            }
        }

        //如果是9个元素
        if (length == 9) {
            // Matches the default layout through row 2. Then rows 3, 4 and 5 form one group: 1dp
            // above row 3, 1dp between each pair, and a 7dp break after row 5, which has no top
            // gap.
            if( position == 0) {
                outRect.bottom = DimenUtils.dp2px(7);
            } else if(position == 1) {
                //添加顶线和底线
                outRect.top = DimenUtils.dp2px(1);
                outRect.bottom = DimenUtils.dp2px(1);
            } else if(position == 2) {
                outRect.bottom = DimenUtils.dp2px(7);
            } else if(position == 3) {
                //添加顶线和底线
                outRect.top = DimenUtils.dp2px(1);
                outRect.bottom = DimenUtils.dp2px(1);
            } else if (position == 4) {
                //添加底线
                outRect.bottom = DimenUtils.dp2px(1);
            } else if (5 == position) {
                //无顶线，添加底线
                outRect.bottom = DimenUtils.dp2px(7);
            } else { //添加顶线和底线
                // Rows 6 and later, and -1, are each set apart: 1dp above, 7dp below.
                outRect.top = DimenUtils.dp2px(1);
                outRect.bottom = DimenUtils.dp2px(7);
            }
        }

        //如果是8个元素
        if (length == 8) {
            // Same as the nine-row layout through row 3, but row 4 closes the group itself with a
            // 7dp break, so no row plays the part of the nine-row layout's row 5.
            if( position == 0) {
                outRect.bottom = DimenUtils.dp2px(7);
            } else if(position == 1) {
                //添加顶线和底线
                outRect.top = DimenUtils.dp2px(1);
                outRect.bottom = DimenUtils.dp2px(1);
            } else if(position == 2) {
                outRect.bottom = DimenUtils.dp2px(7);
            } else if(position == 3) {
                //添加顶线和底线
                outRect.top = DimenUtils.dp2px(1);
                outRect.bottom = DimenUtils.dp2px(1);
            } else if (position == 4) {
                //无顶线，添加底线
                outRect.bottom = DimenUtils.dp2px(7);
            } else { //添加顶线和底线
                outRect.top = DimenUtils.dp2px(1);
                outRect.bottom = DimenUtils.dp2px(7);
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // onDraw runs before the rows themselves are drawn, so the lines lie beneath them and show
        // only in the gaps left by getItemOffsets.
        super.onDraw(c, parent, state);
        // i is the child's adapter position, so it lines up with the offsets from getItemOffsets
        // wherever the list is scrolled.
        int childCount = parent.getChildCount();
        // Only attached children are visited, so lines exist just for rows currently laid out. j
        // is a child index, not a position.
        for (int j = 0; j < childCount; j++) {
            View childView = parent.getChildAt(j);
            int i = parent.getChildAdapterPosition(childView);
            // The three length checks are mutually exclusive, so exactly one block draws for each
            // child.
            if (length != 9 && length != 8) {
                if (i == 0) {
                    //不需要画线
                } else if (i == 1) {
                    //第1条条带底色线
                    c.drawLine(0, childView.getTop() - paintWidth / 2.0F,
                            childView.getWidth(), childView.getTop() - paintWidth / 2.0F, paint);
                    // Row 1's bottom line is split: 0 to 24dp in transparentPaint, then 24dp to
                    // the row width in spectialPaint, both at the same y inside the 1dp gap above
                    // row 2.
                    c.drawLine(0, childView.getBottom() + paintWidth / 2.0F, DimenUtils.dp2px(24),
                            childView.getBottom() + paintWidth / 2.0F, transparentPaint);
                    c.drawLine(DimenUtils.dp2px(24), childView.getBottom() + paintWidth / 2.0F,
                            childView.getWidth(), childView.getBottom() + paintWidth / 2.0F, spectialPaint);
                } else if (i == 2) {
                    //第2条线
                    c.drawLine(0, childView.getBottom() + paintWidth / 2.0F,
                            childView.getWidth(), childView.getBottom() + paintWidth / 2.0F, paint);
                } else {
                    //其他无底色线
                    c.drawLine(0, childView.getTop() - paintWidth / 2.0F,
                            childView.getWidth(), childView.getTop() - paintWidth / 2.0F, paint);
                    // Lines run from x 0 to childView.getWidth() in the parent's coordinates, so
                    // they match a row's span only when rows start at the parent's left edge.
                    c.drawLine(0, childView.getBottom() + paintWidth / 2.0F,
                            childView.getWidth(), childView.getBottom() + paintWidth / 2.0F, paint);
                }
            }
            // These lines match the nine-row gaps. Split lines fill the 1dp gaps below rows 1, 3
            // and 4, and full lines mark the 7dp breaks.
            if (length == 9) {
                if(i == 0) {
                    //不需要画线
                } else if (i == 1) {
                    c.drawLine(0, childView.getTop() - paintWidth / 2.0F,
                            childView.getWidth(), childView.getTop() - paintWidth / 2.0F, paint);
                    c.drawLine(0, childView.getBottom() + paintWidth / 2.0F, DimenUtils.dp2px(24),
                            childView.getBottom() + paintWidth / 2.0F, transparentPaint);
                    c.drawLine(DimenUtils.dp2px(24), childView.getBottom() + paintWidth / 2.0F,
                            childView.getWidth(), childView.getBottom() + paintWidth / 2.0F, spectialPaint);
                } else if(i == 2) {
                    //第2条线,无特色线
                    c.drawLine(0, childView.getBottom() + paintWidth / 2.0F,
                            childView.getWidth(), childView.getBottom() + paintWidth / 2.0F, paint);
                } else if(i == 3) {
                    c.drawLine(0, childView.getTop() - paintWidth / 2.0F,
                            childView.getWidth(), childView.getTop() - paintWidth / 2.0F, paint);
                    c.drawLine(0, childView.getBottom() + paintWidth / 2.0F, DimenUtils.dp2px(24),
                            childView.getBottom() + paintWidth / 2.0F, transparentPaint);
                    c.drawLine(DimenUtils.dp2px(24), childView.getBottom() + paintWidth / 2.0F,
                            childView.getWidth(), childView.getBottom() + paintWidth / 2.0F, spectialPaint);
                } else if(i == 4) {
                    // Row 4 draws no top line, because row 3's split bottom line already fills the
                    // 1dp gap between them.
                    c.drawLine(0, childView.getBottom() + paintWidth / 2.0F, DimenUtils.dp2px(24),
                            childView.getBottom() + paintWidth / 2.0F, transparentPaint);
                    c.drawLine(DimenUtils.dp2px(24), childView.getBottom() + paintWidth / 2.0F,
                            childView.getWidth(), childView.getBottom() + paintWidth / 2.0F, spectialPaint);
                } else {
                    // Row 5 has no top gap, so its top line is skipped. Row 4's split bottom line
                    // occupies the space above it.
                    if(i != 5) {
                        //其他无底色线
                        c.drawLine(0, childView.getTop() - paintWidth / 2.0F,
                                childView.getWidth(), childView.getTop() - paintWidth / 2.0F, paint);
                    }
                    c.drawLine(0, childView.getBottom() + paintWidth / 2.0F,
                            childView.getWidth(), childView.getBottom() + paintWidth / 2.0F, paint);
                }
            }
            if (length == 8) {
                if(i == 0) {
                    //不需要画线
                } else if (i == 1) {
                    c.drawLine(0, childView.getTop() - paintWidth / 2.0F,
                            childView.getWidth(), childView.getTop() - paintWidth / 2.0F, paint);
                    c.drawLine(0, childView.getBottom() + paintWidth / 2.0F, DimenUtils.dp2px(24),
                            childView.getBottom() + paintWidth / 2.0F, transparentPaint);
                    c.drawLine(DimenUtils.dp2px(24), childView.getBottom() + paintWidth / 2.0F,
                            childView.getWidth(), childView.getBottom() + paintWidth / 2.0F, spectialPaint);
                } else if(i == 2) {
                    //第2条线
                    c.drawLine(0, childView.getBottom() + paintWidth / 2.0F,
                            childView.getWidth(), childView.getBottom() + paintWidth / 2.0F, paint);
                } else if(i == 3) {
                    c.drawLine(0, childView.getTop() - paintWidth / 2.0F,
                            childView.getWidth(), childView.getTop() - paintWidth / 2.0F, paint);
                    c.drawLine(0, childView.getBottom() + paintWidth / 2.0F, DimenUtils.dp2px(24),
                            childView.getBottom() + paintWidth / 2.0F, transparentPaint);
                    c.drawLine(DimenUtils.dp2px(24), childView.getBottom() + paintWidth / 2.0F,
                            childView.getWidth(), childView.getBottom() + paintWidth / 2.0F, spectialPaint);
                } else if(i == 4) {
                    // In the eight-row layout row 4 ends the group, so its bottom line runs full
                    // width at the top of its 7dp break instead of being split.
                    c.drawLine(0, childView.getBottom() + paintWidth / 2.0F,
                            childView.getWidth(), childView.getBottom() + paintWidth / 2.0F, paint);
                } else {
                    c.drawLine(0, childView.getTop() - paintWidth / 2.0F,
                            childView.getWidth(), childView.getTop() - paintWidth / 2.0F, paint);
                    c.drawLine(0, childView.getBottom() + paintWidth / 2.0F,
                            childView.getWidth(), childView.getBottom() + paintWidth / 2.0F, paint);
                }
            }


        }
    }
}
