package com.galnovo.one.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.galnovo.common.bean.ImpressBean;

/**
 * One interest tag of the onboarding: shows the tag's name and toggles its checked state on a tap.
 * A tag can be newly checked only while the shared enable flag (element 0) allows it; a checked tag
 * can always be cleared. After each tap the other listener runs.
 */
public class InterestTextView extends AppCompatTextView implements View.OnClickListener {
    private ImpressBean bean;
    private Boolean[] enable;
    private View.OnClickListener otherOnClickListener;

    public InterestTextView(Context context) {
        this(context, null);
    }

    public InterestTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setBean(ImpressBean bean) {
        this.bean = bean;
        setText(bean.getName());
        setSelected(bean.isChecked());
    }

    public void setEnable(Boolean[] enable) {
        this.enable = enable;
    }

    public void setOtherOnClickListener(View.OnClickListener listener) {
        this.otherOnClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (bean == null) {
            return;
        }
        if (bean.isChecked()) {
            bean.setChecked(false);
        } else if (enable == null || enable.length == 0 || Boolean.TRUE.equals(enable[0])) {
            bean.setChecked(true);
        }
        setSelected(bean.isChecked());
        if (otherOnClickListener != null) {
            otherOnClickListener.onClick(v);
        }
    }
}
