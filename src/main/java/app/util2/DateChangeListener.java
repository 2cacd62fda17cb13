/*
 * Copies each date the DatePicker reports into the given Calendar. monthOfYear is zero-based like
 * Calendar's month, and Calendar.set keeps the existing time of day.
 */
package app.util2;

import android.widget.DatePicker;

import java.util.Calendar;

public final class DateChangeListener implements DatePicker.OnDateChangedListener {
    public final Calendar calendar;
    public DateChangeListener(Calendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        calendar.set(year, monthOfYear, dayOfMonth);
    }
}
