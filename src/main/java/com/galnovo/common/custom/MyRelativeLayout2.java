/*
 * A RelativeLayout sized only from the screen width. Its width is the screen width times
 * mrl_scaleX, and its height is that width times mrl_ratio. Both are forced as exact specs, so the
 * parent's specs are ignored. Both attributes default to 1.0, which gives a full-width square.
 */
package com.galnovo.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.res5.StyleableIds;

public class MyRelativeLayout2 extends RelativeLayout {
    private float mRatio;
    private float mScaleWidth;
    private int mScreenWidth;

    public MyRelativeLayout2(Context context) {
        this(context, null);
    }

    public MyRelativeLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRelativeLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read once here, so onMeasure keeps using this width for the life of the view.
        this.mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.MyRelativeLayout2);
        this.mRatio = typedArray.getFloat(StyleableIds.MyRelativeLayout2_mrl_ratio, 1.0f);
        this.mScaleWidth = typedArray.getFloat(StyleableIds.MyRelativeLayout2_mrl_scaleX, 1.0f);
        typedArray.recycle();
    }

    // Width is a share of the screen width, height follows from the ratio
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Truncated: a 1080 px screen with scale 0.5 gives 540 px.
        int width = (int) (((float) this.mScreenWidth) * this.mScaleWidth);
        // The height uses the already truncated width, so ratio 0.75 on 540 px gives 405 px.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) (((float) width) * this.mRatio), MeasureSpec.EXACTLY));
    }
}
