package com.galnovo.common.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A constraint layout on a rounded, state-coloured background (an {@link OhRoundViewDrawable}) that callers
 * colour and round through getBackground().
 */
public class OhRoundConstraintLayout extends ConstraintLayout {
    public OhRoundConstraintLayout(Context context) {
        this(context, null);
    }

    public OhRoundConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OhRoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(OhRoundViewDrawable.fromAttributeSet(context, attrs, defStyleAttr));
    }
}
