/*
 * A RadioButton whose checked state changes only through explicit doChecked calls, because
 * setChecked is overridden to do nothing.
 */
package com.galnovo.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class MyRadioButton extends RadioButton {
    public MyRadioButton(Context context) {
        super(context);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Calls the superclass setter directly, which skips the no-op override below.
     */
    public void doChecked(boolean isChecked) {
        super.setChecked(isChecked);
    }

    // The checked state changes only through doChecked
    @Override
    public void setChecked(boolean checked) {
    }
}
