package com.galnovo.common.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose background is an {@link OhRoundViewDrawable}.
 */
public class OhRoundTextView extends AppCompatTextView {

    public OhRoundTextView(Context context) {
        this(context, null);
    }

    public OhRoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public OhRoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(OhRoundViewDrawable.fromAttributeSet(context, attrs, defStyleAttr));
    }
}
