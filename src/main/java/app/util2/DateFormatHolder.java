/*
 * Lazily creates a per-thread yyyy-MM-dd formatter. The locale only counts on a thread's first
 * call; later calls return that same formatter whatever locale they pass.
 */
package app.util2;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Keeps one yyyy-MM-dd formatter per thread.
 */
public class DateFormatHolder {
    public static ThreadLocal<SimpleDateFormat> localeDateFormat = new ThreadLocal<>();

    public static SimpleDateFormat getDateFormat(Locale locale) {
        if (localeDateFormat.get() == null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", locale);
            localeDateFormat.set(format);
        }
        return localeDateFormat.get();
    }
}
