/*
 * Receives the date string chosen in the birthday picker and writes it to the start activity's
 * birthday field and to the birthday text view, which it also marks selected.
 */
package com.galnovo.main.activity;

import com.galnovo.common.utils.DialogUitl;

public class BirthdayCallback implements DialogUitl.DatePickerCallback {
    public final BirthdayClickListener clickListener;

    public BirthdayCallback(BirthdayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBirthdaySelected(String birthday) {
        clickListener.mContext.birthday = birthday;
        clickListener.tvBirthday.setText(birthday);
        clickListener.tvBirthday.setSelected(true);
    }
}
