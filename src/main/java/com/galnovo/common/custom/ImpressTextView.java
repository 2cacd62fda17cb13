package com.galnovo.common.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galnovo.common.bean.ImpressBean;

/**
 * A tag chip: shows an impression's name (with its count when it has one) and is selected while
 * the impression is checked.
 */
public class ImpressTextView extends AppCompatTextView {

    public ImpressBean bean;

    public ImpressTextView(Context context) {
        this(context, null);
    }

    public ImpressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBean(ImpressBean bean) {
        this.bean = bean;
        setText(bean.getCount() > 0 ? bean.getName() + " " + bean.getCount() : bean.getName());
        refreshChecked();
    }

    public void refreshChecked() {
        setSelected(bean != null && bean.isChecked());
    }
}
