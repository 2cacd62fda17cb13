/*
 * An ImageView that draws its picture clipped to a circle and can draw a white ring on top of it.
 * onDraw builds the circle from the view's current size on every pass, clips only the image to it,
 * then draws the ring outside the clip when showCircle is set.
 */
package com.galnovo.main.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Round avatar of the match-record strip. setshowCircle(true) draws a ring around the avatar of
 * the selected record.
 */
public class RecordHeadView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showCircle;

    public RecordHeadView(Context context) {
        this(context, null);
    }

    public RecordHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setshowCircle(boolean showCircle) {
        // Redraws only when the flag really changes, so setting the same value again from a rebind
        // costs nothing.
        if (this.showCircle != showCircle) {
            this.showCircle = showCircle;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Uses the shorter side so the circle fits: for a 100×80 view the radius is 40 and the
        // centre is (50, 40).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Rebuilt on each draw because the size can change between layouts.
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // save/restore keeps the clip to the image alone; without it the ring would be cut by the
        // circle too.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (showCircle) {
            // Pulls the ring in by half its stroke so it stays inside the view. At density 2 the
            // stroke is 4px, so in the 100×80 example the circle is drawn at radius 38 and covers
            // 36 to 40.
            canvas.drawCircle(cx, cy, radius - ringPaint.getStrokeWidth() / 2f, ringPaint);
        }
    }
}
