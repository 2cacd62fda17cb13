package com.galnovo.common.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view on a rounded, state-coloured background (an {@link OhRoundViewDrawable}) that callers
 * colour and round through getBackground().
 */
public class OhRoundTextView extends AppCompatTextView {
    public OhRoundTextView(Context context) {
        this(context, null);
    }

    public OhRoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OhRoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(OhRoundViewDrawable.fromAttributeSet(context, attrs, defStyleAttr));
    }
}
