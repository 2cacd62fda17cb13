/*
 * Draws a filled triangle pointing in the direction named by its XML direction attribute, which is
 * read once at construction. onDraw rebuilds the path from the current measured size on every
 * draw.
 */
package com.galnovo.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import res.ColorRes;
import app.res5.StyleableIds;

public class TristaleView extends View {

    private Paint paint;

    private Path path;

    private int width;//控件大小
    private int height;//控件大小

    private String direction;//方向

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.TristaleView);
        // A missing attribute gives null, which matches no branch in onDraw, so the path stays
        // empty and nothing is drawn.
        direction = ta.getString(StyleableIds.TristaleView_TristaleView_direction);
        //初始化画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getContext().getColor(ColorRes.color_FE3052));
        paint.setStyle(Paint.Style.FILL);//填充模式
        path = new Path();
        ta.recycle();
    }

    public TristaleView(Context context) {
        this(context, null);
    }

    public TristaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TristaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        height = getMeasuredHeight();
        width = getMeasuredWidth();
        path.reset();
        // For left in a view 20 wide and 10 high, the points are (20,0), (20,10) and (0,5): the
        // base is the right edge and the tip is the middle of the left edge. height / 2 is integer
        // division, so an odd height of 9 puts the tip at 4.
        if ("left".equals(direction)) {
            path.moveTo(width, 0);
            path.lineTo(width, height);
            path.lineTo(0, height / 2);
        } else if ("right".equals(direction)) {
            path.moveTo(width, height / 2);
            path.lineTo(0, height);
            path.lineTo(0, 0);
        } else if ("bottom".equals(direction)) {
            path.moveTo(width, 0);
            path.lineTo(width / 2, height);
            path.lineTo(0, 0);
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
