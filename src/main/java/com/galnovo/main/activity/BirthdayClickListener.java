/*
 * Opens the date picker on each tap of the birthday view, with a new BirthdayCallback holding this
 * listener, so the picked date reaches the activity and view stored here.
 */
package com.galnovo.main.activity;

import android.view.View;
import android.widget.TextView;

import com.galnovo.common.utils.DialogUitl;

public class BirthdayClickListener implements View.OnClickListener {
    public final NewStartActivity mContext;
    public final TextView tvBirthday;

    public BirthdayClickListener(NewStartActivity context, TextView tvBirthday) {
        this.mContext = context;
        this.tvBirthday = tvBirthday;
    }

    @Override
    public void onClick(View v) {
        DialogUitl.showDatePickerDialog(mContext.mContext, null, new BirthdayCallback(this));
    }
}
