/*
 * A LinearLayout whose height is a fixed fraction of the screen height, taken from the
 * mll_height_percent attribute. The constructor turns that fraction into pixels once, onMeasure
 * forces the result as an exact height, and getTargetHeight hands callers the same number.
 */
package com.galnovo.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.res5.StyleableIds;

public class MyLinearLayout3 extends LinearLayout {
    private float mHeightPercent;
    private int mHeight;
    private int mScreenHeight;

    public MyLinearLayout3(Context context) {
        this(context, null);
    }

    public MyLinearLayout3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLinearLayout3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.MyLinearLayout3);
        // With the default of 0.0, a layout without the attribute is measured to a height of zero.
        this.mHeightPercent = typedArray.getFloat(StyleableIds.MyLinearLayout3_mll_height_percent, 0.0f);
        // Truncated toward zero: 0.25 of a 1920 px screen gives 480 px. It is not recomputed after
        // construction.
        this.mHeight = (int) (this.mHeightPercent * ((float) this.mScreenHeight));
        typedArray.recycle();
    }

    /**
     * Returns the pixel height that onMeasure enforces, which is available right after
     * construction, before any measure pass.
     */
    public int getTargetHeight() {
        return this.mHeight;
    }

    // Height is always an exact share of the screen height
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The EXACTLY spec means the parent's height spec is ignored.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(this.mHeight, MeasureSpec.EXACTLY));
    }
}
