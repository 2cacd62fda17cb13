/*
 * Draws a dark track, a pink fill of width w × progress / maxValue, and, when a generator is set,
 * its text centred in white. Each setter clamps its value and calls invalidate to redraw the bar.
 */
package com.galnovo.common.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal progress bar that draws the text its generator makes from the current and maximum
 * values (a countdown, for instance) in the middle of the bar.
 */
public class EdithProgressBar extends View {

    public interface EdithProgressBarTextGenerator {
        String generateText(EdithProgressBar bar, int current, int max);
    }

    public int maxValue = 100;
    public int progress;
    public EdithProgressBarTextGenerator edithProgressBarTextGenerator;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EdithProgressBar(Context context) {
        this(context, null);
    }

    public EdithProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int max) {
        // maxValue is never below 1, so the division in onDraw never divides by zero. For example,
        // setMaxValue(0) stores 1.
        maxValue = Math.max(1, max);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int value) {
        setProgress(value, false);
    }

    public void setProgress(int value, boolean animate) {
        // Clamps the value into 0..maxValue. With max 100, a value of 150 stores 100 and -5 stores
        // 0.
        progress = Math.max(0, Math.min(value, maxValue));
        invalidate();
    }

    public EdithProgressBarTextGenerator getEdithProgressBarTextGenerator() {
        return edithProgressBarTextGenerator;
    }

    public void setEdithProgressBarTextGenerator(EdithProgressBarTextGenerator generator) {
        edithProgressBarTextGenerator = generator;
        invalidate();
    }

    public String getText() {
        // Returns an empty string when no generator is set, which makes onDraw skip the text.
        return edithProgressBarTextGenerator == null ? ""
                : edithProgressBarTextGenerator.generateText(this, progress, maxValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(0, 0, w, h, paint);
        paint.setColor(Color.parseColor("#FF4081"));
        canvas.drawRect(0, 0, w * (float) progress / maxValue, h, paint);
        String text = getText();
        if (!text.isEmpty()) {
            paint.setColor(Color.WHITE);
            // The text height is 60% of the bar height. Subtracting half of descent + ascent,
            // whose sum is negative, moves the baseline down so the glyphs are centred vertically
            // around h / 2.
            paint.setTextSize(h * 0.6f);
            canvas.drawText(text, w / 2f, h / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
