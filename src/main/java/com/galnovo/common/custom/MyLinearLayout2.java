package com.galnovo.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.res5.StyleableIds;

public class MyLinearLayout2 extends LinearLayout {
    private int mSpanCount;
    private float mScreenWidth;

    public MyLinearLayout2(Context context) {
        this(context, null);
    }

    public MyLinearLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLinearLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mScreenWidth = (float) context.getResources().getDisplayMetrics().widthPixels;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.MyLinearLayout2);
        // Falls back to 6 when the attribute is absent, and also when attrs is null.
        this.mSpanCount = typedArray.getInteger(StyleableIds.MyLinearLayout2_mll_span_count, 6);
        typedArray.recycle();
    }

    // Width is always an exact share of the screen width
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The EXACTLY spec means the parent's width spec is ignored. For example, a
        // 1080 px screen with the default span count of 6 gives 180 px. The screen width is read
        // once, in the constructor.
        super.onMeasure(MeasureSpec.makeMeasureSpec((int) (this.mScreenWidth / this.mSpanCount), MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
