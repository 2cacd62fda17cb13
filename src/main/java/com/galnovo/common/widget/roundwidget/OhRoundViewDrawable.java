package com.galnovo.common.widget.roundwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

/**
 * The background of the round widgets: a rounded rectangle whose fill and border colours follow the
 * view's state. Built without colours; the views set them (setBgData, setStrokeColors,
 * setCornerRadius).
 */
public class OhRoundViewDrawable extends GradientDrawable {
    private final int strokeWidth;
    private ColorStateList bgData;

    public OhRoundViewDrawable(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        setShape(RECTANGLE);
    }

    /** A drawable for a view inflated with attrs (no style of its own yet): a 1 dp border when one is set. */
    public static OhRoundViewDrawable fromAttributeSet(Context context, AttributeSet attrs, int defStyleAttr) {
        int strokeWidth = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        return new OhRoundViewDrawable(strokeWidth);
    }

    public ColorStateList getBgData() {
        return bgData;
    }

    public void setBgData(ColorStateList colors) {
        bgData = colors;
        setColor(colors);
    }

    public void setStrokeColors(ColorStateList colors) {
        setStroke(strokeWidth, colors);
    }

    public void setCornerRadius(int radius) {
        setCornerRadius((float) radius);
    }
}
