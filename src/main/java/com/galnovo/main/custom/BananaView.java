/*
 * Draws a fixed-size arc progress gauge: a grey background arc and a progress arc, both stroked
 * with the same rounded paint setup over the same bounds. setProgress animates curAngle from zero
 * to its target, and each frame calls invalidate so onDraw redraws the progress arc with the new
 * sweep.
 */
package com.galnovo.main.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.res3.ColorRes;

import app.util2.DimenUtils;

/**
 *
 * 圆弧进度view
 *
 */
public class BananaView extends View {

    private Paint bgPaint = new Paint();
    private Paint progressPaint = new Paint();
    private float bgPaintWidth = DimenUtils.dp2px(10);
    private float progressPaintWidth = DimenUtils.dp2px(10);
    /**
     * Current sweep of the progress arc in degrees. Only the animator in setProgress writes it,
     * and it starts at 0, so only the background shows until that call.
     */
    private float curAngle;

    private float startAngle;
    private float totalSwipeAngle;

    private ValueAnimator valueAnimator;

    public BananaView(Context context,
                      AttributeSet attrs) {
        super(context, attrs);
        initPaint(bgPaint, getContext().getColor(ColorRes.vip_dialog_item_bottom_line_color), bgPaintWidth);
        initPaint(progressPaint, getContext().getColor(ColorRes.color_FE3052), progressPaintWidth);
        // Angles follow Canvas.drawArc: 0 is three o'clock and positive runs clockwise, so 135 is
        // the lower left.
        startAngle = 135.0f;
        totalSwipeAngle = 90;
    }

    private void initPaint( Paint paint,  int color,float paintWidth) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(paintWidth);
        /**
         * 设置画笔的颜色
         */
        paint.setColor(color);
        /**
         * 设置线头的形状
         * Paint.Cap.BUTT 平头
         * Paint.Cap.SQUARE 方头
         * Paint.Cap.ROUND 圆头
         */
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void onDraw( Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke width keeps the whole stroke inside the view. Without it,
        // the outer half of the line would be clipped.
        RectF rectF = new RectF(bgPaintWidth / 2, bgPaintWidth / 2, getMeasuredWidth() - bgPaintWidth / 2, getMeasuredHeight() - bgPaintWidth / 2);
        // The negative sweep runs counter-clockwise from 135 through 90 to 45 degrees, which gives
        // an arc along the bottom. The progress arc starts at the same point.
        canvas.drawArc(rectF, startAngle, -totalSwipeAngle,false, bgPaint);
        canvas.drawArc(rectF, startAngle, -curAngle, false, progressPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This replaces whatever the parent's measure specs asked for, so the view is always a
        // 128dp square.
        setMeasuredDimension(DimenUtils.dp2px(128), DimenUtils.dp2px(128)); // 設置此view固定大小
    }

    public void setProgress(float ratio) {
        // The target is a share of the full sweep: ratio 0.5 gives 0.5 × 90 = 45 degrees, reached
        // from 0 over one second. The ratio is not clamped.
        valueAnimator = ValueAnimator.ofFloat(0, ratio * totalSwipeAngle);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                curAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.setDuration(1000);
        valueAnimator.start();
    }
}
