/*
 * Static helpers that turn a second count into clock-style text and the current time into compact
 * timestamp strings, which PhotoPicker uses for file names.
 */
package app.util2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    /**
     * Shared SimpleDateFormat instances in the default locale; nowTimestamp and nowFileTimestamp
     * each format new Date() with one of them.
     */
    public static SimpleDateFormat millisFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    public static SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS");

    /**
     * Formats a number of seconds as "HH : mm".
     */
    public static String formatHourMinute(int seconds) {
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Remainder after whole hours, used only when seconds is at least 3600. Example: 3725
        // gives hour 1, second1 125 and minute 2, so the result is "01 : 02"; seconds are never
        // printed.
        int second1 = seconds % 3600;
        if (seconds < 3600) {
            minute = seconds / 60;
            second = seconds % 60;
        } else {
            hour = seconds / 3600;
            if (second1 == 0) {

            } else if (second1 >= 60) {
                minute = second1 / 60;
                second = second1 % 60;
            }
        }

        StringBuilder sb = new StringBuilder();
        // Hours above 24 are reduced by 24 once: 90000 seconds is 25 hours and prints as "01 :
        // 00", while exactly 24 hours stays 24.
        if(hour>24){
            hour -= 24;
        }
        if (hour < 10) {
            sb.append("0");
        }
        sb.append(hour);
        sb.append(" : ");
        if (minute < 10) {
            sb.append("0");
        }
        sb.append(minute);
        return sb.toString();
    }

    /**
     * Formats a number of seconds as "HH:mm:ss".
     */
    public static String formatHourMinuteSecond(int seconds) {
        int hour = 0;
        int minute = 0;
        int second = 0;

        int second1 = seconds % 3600;

        if (seconds < 3600) {
            minute = seconds / 60;
            second = seconds % 60;
            if (second == 0) {
                second = 0;
            }
        } else {
            hour = seconds / 3600;

            if (second1 == 0) {
                minute = 0;
                second = 0;

            } else if (second1 >= 60) {
                minute = second1 / 60;
                second = second1 % 60;
                if (second == 0) {
                    second = 0;
                }
            } else {
                // A remainder of 1 to 59 seconds past the hour lands here; e.g. 3605 gives
                // "01:00:05".
                second = second1;
            }
        }

        StringBuilder sb = new StringBuilder();
        if(hour>24){
            hour -= 24;
        }
        if (hour < 10) {
            sb.append("0");
        }
        sb.append(hour);
        sb.append(":");
        if (minute < 10) {
            sb.append("0");
        }
        sb.append(minute);
        sb.append(":");
        if (second < 10) {
            sb.append("0");
        }
        sb.append(second);
        return sb.toString();
    }

    /**
     * @return yyyyMMddHHmmssSSS
     */
    public static String nowTimestamp() {
        return millisFormat.format(new Date());
    }

    /**
     * @return yyyyMMdd_HHmmss_SSS
     */
    public static String nowFileTimestamp() {
        return fileNameFormat.format(new Date());
    }

}
