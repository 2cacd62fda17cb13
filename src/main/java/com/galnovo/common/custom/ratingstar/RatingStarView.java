/*
 * A five-star rating row with star size and spacing in dp, centered across the view's width. A
 * touch maps its x position to a whole star count from 1 to 5. setStarNumber clamps its input to 0
 * to 5 and redraws and notifies the listener only when the value changes. onDraw lights the whole
 * part of starNumber and draws the remaining stars grey.
 */
package com.galnovo.common.custom.ratingstar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars; a tap or a drag picks how many are lit (whole stars) and tells the listener.
 */
public class RatingStarView extends View {

    public interface OnStarNumberChangeListener {
        void onStarNumberChange(float number);
    }

    private static final int STAR_COUNT = 5;
    private final Paint onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final int starSize;
    private final int starSpacing;
    private float starNumber;
    private OnStarNumberChangeListener listener;

    public RatingStarView(Context context) {
        this(context, null);
    }

    public RatingStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The number of pixels in one dp, which scales the star size and spacing.
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        starSize = (int) (32 * dp);
        starSpacing = (int) (12 * dp);
        onPaint.setColor(Color.parseColor("#FFC53D"));
        offPaint.setColor(Color.parseColor("#E5E5E5"));
        setClickable(true);
    }

    public void setOnStarNumberChangeListener(OnStarNumberChangeListener listener) {
        this.listener = listener;
    }

    public float getStarNumber() {
        return starNumber;
    }

    public void setStarNumber(float number) {
        float n = Math.max(0, Math.min(STAR_COUNT, number));
        // A repeated value returns early, so a drag that stays over the same star notifies the
        // listener only once.
        if (n == starNumber) return;
        starNumber = n;
        invalidate();
        if (listener != null) listener.onStarNumberChange(n);
    }

    private int rowWidth() {
        // The width is five stars and four gaps; at a density of 2, that is 5 × 64 + 4 × 24 = 416
        // px.
        return STAR_COUNT * starSize + (STAR_COUNT - 1) * starSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(rowWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private float left() {
        // The row is centered in the full view width.
        return (getWidth() - rowWidth()) / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float x = event.getX() - left();
            // Each star takes one star width plus one gap; with a step of 88, x = 100 gives
            // ceil(1.14) = 2 and x = 88 gives 1.
            int n = (int) Math.ceil(x / (starSize + starSpacing));
            // The count is clamped to at least 1, so a touch left of the row still selects one
            // star and can never select zero.
            setStarNumber(Math.max(1, Math.min(STAR_COUNT, n)));
            // Calling performClick on release lets click listeners and accessibility services see
            // the tap.
            if (action == MotionEvent.ACTION_UP) performClick();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = (getHeight() - starSize) / 2f;
        float x = left();
        for (int i = 0; i < STAR_COUNT; i++) {
            star(x + starSize / 2f, top + starSize / 2f, starSize / 2f);
            // The int cast lights only whole stars, so a value of 3.5 lights three.
            canvas.drawPath(starPath, i < (int) starNumber ? onPaint : offPaint);
            x += starSize + starSpacing;
        }
    }

    /** Five-pointed star around (cx, cy). */
    private void star(float cx, float cy, float outer) {
        // The inner radius is 0.4 times the outer radius, which sets how deep the notches between
        // the points are.
        float inner = outer * 0.4f;
        starPath.reset();
        for (int k = 0; k < 10; k++) {
            // There are ten vertices 36° apart that alternate between the outer and inner radius;
            // starting at -90° puts the first point straight up.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float px = cx + (float) (r * Math.cos(angle));
            float py = cy + (float) (r * Math.sin(angle));
            if (k == 0) starPath.moveTo(px, py); else starPath.lineTo(px, py);
        }
        starPath.close();
    }
}
