/*
 * Handles clicks in a date picker dialog. The confirm button reports the Calendar's date as
 * yyyy-MM-dd to the callback and closes the dialog, while any other view only dismisses it.
 */
package app.util2;

import android.app.Dialog;
import android.text.format.DateFormat;
import android.view.View;

import app.res5.ResourceIds;
import app.res5.StringResources;

import com.galnovo.common.utils.DialogUitl;

import java.util.Calendar;
import java.util.Date;

public final class DatePickerConfirmListener implements View.OnClickListener {
    public final DialogUitl.DatePickerCallback callback;
    public final Calendar calendar;
    public final Dialog dialog;

    public DatePickerConfirmListener(DialogUitl.DatePickerCallback callback, Calendar calendar, Dialog dialog) {
        this.callback = callback;
        this.calendar = calendar;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        DialogUitl.DatePickerCallback callback = this.callback;
        Calendar calendar = this.calendar;
        Dialog dialog = this.dialog;

        if (view.getId() == ResourceIds.btn_confirm) {
            // With no callback, the confirm click returns early and the dialog stays open.
            if (callback == null) {
                return;
            }
            Date date = calendar.getTime();
            // A date later than now shows a toast and returns, leaving the dialog open so the user
            // can pick again; a date equal to now passes.
            if (date.getTime() > (new Date().getTime())) {
                ToastUtil.show(StringResolver.resolve(StringResources.edit_profile_right_date));
                return;
            }
            String dateString = DateFormat.format("yyyy-MM-dd", calendar).toString();
            callback.onConfirmClick(dateString);
        }
        dialog.dismiss();
    }
}
