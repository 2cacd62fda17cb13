/*
 * Binds the birthday step of the guide: a progress bar, a date picker starting eighteen years
 * before today, and a next button. The picker's changes are copied into a calendar captured by the
 * button's listener. That listener writes the chosen date into the shared GuideUploadData and
 * posts a GuideWrapPosition for the following step on EventBus.
 */
package com.galnovo.main.guide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import app.res3.ColorRes;
import app.res3.LayoutRes;
import app.res3.ViewIds;
import app.util2.CommonUtils;
import app.util2.DimenUtils;

import java.lang.reflect.Field;
import java.util.Calendar;

public class BirthdayItem extends ItemManager<BirthdayItem.BirthdayModel, BirthdayItem.GuideBirthdayViewholder> {
    @Override
    public int getLayoutId() {
        return LayoutRes.guide_birthday_layout;
    }

    @Override
    public void bindViewHolder(GuideBirthdayViewholder holder, final int position, int itemCount) {
        // Progress is the step index as a truncated percentage of the item count: position 8 of 16
        // gives 50.
        holder.progressBar.setProgress((int) (((float) position / itemCount) * 100f));

        // Shared by the picker's change listener and the next button, so the button reads the
        // latest picked date; if nothing is picked it keeps the default date.
        final Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -18);
        holder.datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                c.set(year, monthOfYear,dayOfMonth);
            }
        });


        // Replace the selection divider of every NumberPicker inside the DatePicker
        LinearLayout mSpinners = (LinearLayout) ((LinearLayout) holder.datePicker.getChildAt(0)).getChildAt(0);
        // The casts above expect the picker's first child to contain a layout whose children are
        // all NumberPicker spinners.
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            NumberPicker picker = (NumberPicker) mSpinners.getChildAt(i);
            // Each spinner's private divider field is located by name and replaced with a white
            // drawable; a failed write is printed and skipped, and the search stops at the first
            // match.
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        pf.set(picker, new ColorDrawable(Color.WHITE));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }

        holder.nextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar months start at zero, hence the +1, and parts are not zero-padded: 5
                // March 2000 becomes "2000-3-5".
                String dateS = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
                GuideUploadData.getInstance().birthday = dateS;
                EventBus.getDefault().post(new GuideWrapPosition(position + 1));
            }
        });
    }

    public BirthdayItem(Context context, BirthdayModel birthdayModel, Class<GuideBirthdayViewholder> clazz) {
        super(context, birthdayModel, clazz);
    }

    public static class BirthdayModel {

    }

    public static class GuideBirthdayViewholder extends GuideAdapter.BaseViewHolder {
        private ProgressBar progressBar;
        private DatePicker datePicker;
        private TextView nextTv;

        public GuideBirthdayViewholder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(ViewIds.birthday_progressbar);
            datePicker = itemView.findViewById(ViewIds.datePicker);
            nextTv = itemView.findViewById(ViewIds.birthday_next_tv);
            CommonUtils.setRoundedBackground(nextTv, DimenUtils.dpToPx(23), nextTv.getContext().getColor(ColorRes.color_FE3052));

        }
    }

}
