package app.call;

import java.util.Calendar;

/** Day checks for the prompts that are shown at most once a day. */
public final class DateCheckUtil {
    private DateCheckUtil() {
    }

    /** True when the time (ms) falls on today's calendar day; 0 (never saved) is not today. */
    public static boolean isToday(long time) {
        if (time <= 0) {
            return false;
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /** True while the time (ms) is within the current period, a calendar day. */
    public static boolean isWithinPeriod(long time) {
        return isToday(time);
    }
}
