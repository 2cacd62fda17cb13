package com.galnovo.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MyRelativeLayout5 extends RelativeLayout {
    public MyRelativeLayout5(Context context) {
        super(context);
    }

    public MyRelativeLayout5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativeLayout5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Keeps a 9:13 width to height ratio
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is truncated: 360 px wide gives 520 px, and 100 px wide gives 144 px, from
        // 144.4.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) ((((float) MeasureSpec.getSize(widthMeasureSpec)) * 13.0f) / 9.0f), MeasureSpec.EXACTLY));
    }
}
