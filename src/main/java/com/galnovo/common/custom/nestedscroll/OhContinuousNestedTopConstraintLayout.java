package com.galnovo.common.custom.nestedscroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Top part of the continuous nested scroll layout: it does not scroll itself, the layout moves it up as a whole.
 */
public class OhContinuousNestedTopConstraintLayout extends ConstraintLayout {
    public OhContinuousNestedTopConstraintLayout(Context context) {
        super(context);
    }

    public OhContinuousNestedTopConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OhContinuousNestedTopConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
