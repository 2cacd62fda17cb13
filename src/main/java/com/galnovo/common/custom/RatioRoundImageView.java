package com.galnovo.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

import app.res5.StyleableIds;

public class RatioRoundImageView extends RoundedImageView {
    private float mRatio;

    public RatioRoundImageView(Context context) {
        this(context, null);
    }

    public RatioRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.RatioImageView);
        // Falls back to 1.0 when the attribute is absent, which makes the view square.
        this.mRatio = typedArray.getFloat(StyleableIds.RatioImageView_ri_ratio, 1.0f);
        typedArray.recycle();
    }

    // Height is the measured width times the ratio
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a width of 600 px with ratio 0.75 gives
        // 450 px, truncated toward zero. An UNSPECIFIED width of 0 gives a height of 0, whatever
        // the corner rounding.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (((float) MeasureSpec.getSize(widthMeasureSpec)) * this.mRatio), MeasureSpec.EXACTLY));
    }
}
