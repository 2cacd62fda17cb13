/*
 * Static helpers build strings and format counts, money, durations, byte sizes and addresses, and
 * make upload file names from the clock and a random number; two instance methods measure and
 * delete folders. DecimalFormat patterns use the default locale's symbols, so separators follow
 * the device language.
 */
package app.util2;

import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Random;

/** String building and number, money, time and size formatting. */
public class StringUtils {

    /**
     * Pads the random part to six digits: 42 becomes 000042.
     */
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("000000");
    public static final Random RANDOM = new Random();
    public static StringUtils instance;

    /** Joins the parts' string forms; a null part adds nothing. */
    public static String concat(Object... parts) {
        // concat("a", null, 1) gives "a1", and no parts gives "".
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    public static String format(String pattern, Object... args) {
        // Uses the default locale, so %.1f may print a comma as the decimal separator.
        return pattern == null ? "" : String.format(pattern, args);
    }

    public static boolean isNumeric(String s) {
        // \d means 0-9 here, so signs, decimals and spaces fail: "12" is true, while "-1" and
        // "1.5" are false.
        return !TextUtils.isEmpty(s) && s.matches("\\d+");
    }

    // ---- counts ----

    /** 999 -> "999", 1234 -> "1.2K", 2500000 -> "2.5M". */
    public static String formatNumber(long n) {
        // The cutoff sits where K would round up to 1000: 999949 gives "999.9K" and 999950 gives
        // "1M".
        if (n >= 999950) {
            return trim(n / 1000000.0) + "M";
        }
        if (n >= 1000) {
            return trim(n / 1000.0) + "K";
        }
        // Below 1000, including every negative number, the value prints plain: -5000 gives
        // "-5000".
        return String.valueOf(n);
    }

    public static String formatNumber(int n) {
        return formatNumber((long) n);
    }

    public static String formatNumber(String n) {
        try {
            // A null string fails at trim and a non-number fails at parseLong; both are caught,
            // null gives "0" and other text comes back unchanged.
            return formatNumber(Long.parseLong(n.trim()));
        } catch (Exception e) {
            return n == null ? "0" : n;
        }
    }

    public static String formatCount(long n) {
        return formatNumber(n);
    }

    public static String formatCountText(String prefix, Object count) {
        return concat(prefix, count);
    }

    private static String trim(double d) {
        // "0.#" keeps one decimal with DecimalFormat's half-even rounding: 1.25 gives "1.2", 1.26
        // gives "1.3" and 1.0 gives "1".
        return new DecimalFormat("0.#").format(d);
    }

    // ---- money ----

    /** A money amount with grouping and at most two decimals: "1234.5" -> "1,234.5". */
    public static String formatAmount(Object amount) {
        if (amount == null) {
            return "";
        }
        try {
            // A BigDecimal from the trimmed text keeps the exact decimals before half-even
            // rounding to two places: "1234.567" gives "1,234.57". Text that is not a number is
            // returned as given.
            return new DecimalFormat("#,##0.##").format(new BigDecimal(String.valueOf(amount).trim()));
        } catch (NumberFormatException e) {
            return String.valueOf(amount);
        }
    }

    public static String formatDecimal(Object amount) {
        return formatAmount(amount);
    }

    public static String formatCoin(Object amount) {
        return formatAmount(amount);
    }

    public static String formatPrice(Object amount) {
        return formatAmount(amount);
    }

    /** A row's price put into the price template (a format with one %s), or before it. */
    public static String formatPrice(String price, String template) {
        if (template == null) {
            return price;
        }
        // "%s coins" with price "5" gives "5 coins"; a template without % is appended, so "5" and
        // " coins" also give "5 coins".
        return template.contains("%") ? String.format(template, price) : concat(price, template);
    }

    // ---- time ----

    /** Milliseconds as "mm:ss", or "h:mm:ss" from an hour on. */
    public static String formatDuration(long millis) {
        // Negative input counts as zero; 3725000 ms is 3725 s, so h is 1, m is 2 and s is 5,
        // giving "1:02:05", while 65000 gives "01:05".
        long total = Math.max(millis, 0) / 1000;
        long h = total / 3600;
        long m = total % 3600 / 60;
        long s = total % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static String formatTime(long millis) {
        return formatDuration(millis);
    }

    // ---- files ----

    public static String formatSize(long bytes) {
        // Each unit starts at 1024 of the one below: 1023 gives "1023B" and 1536 gives "1.5KB".
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return trim(bytes / 1024.0) + "KB";
        }
        if (bytes < 1024L * 1024 * 1024) {
            return trim(bytes / (1024.0 * 1024)) + "MB";
        }
        return trim(bytes / (1024.0 * 1024 * 1024)) + "GB";
    }

    public long getFolderSize(File file) {
        // Sums file lengths depth first; a folder whose listFiles returns null counts as 0.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** Deletes everything under path, and the folder itself too when deleteSelf is set. */
    public void deleteDir(String path, boolean deleteSelf) {
        File dir = new File(path);
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Subfolders are emptied and then removed whatever deleteSelf says, since only the
                // top folder follows it; failed deletes are not reported.
                if (child.isDirectory()) {
                    deleteDir(child.getPath(), true);
                } else {
                    child.delete();
                }
            }
        }
        if (deleteSelf) {
            dir.delete();
        }
    }

    public static String formatAddress(String province, String city, String district) {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{province, city, district}) {
            // Null and empty parts are skipped: ("", "B", "C") gives "B C".
            if (!TextUtils.isEmpty(part)) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }

    // ---- names of files to upload ----

    public static String generatePictureName() {
        return uniqueName() + ".jpg";
    }

    public static String generateAvatarName() {
        return "avatar_" + uniqueName() + ".jpg";
    }

    public static String generateVoiceName() {
        return uniqueName() + ".m4a";
    }

    private static String uniqueName() {
        // Clock milliseconds followed by six padded digits from 0 to 999998: 12345 and 42 give
        // "12345000042".
        return System.currentTimeMillis() + DECIMAL_FORMAT.format(RANDOM.nextInt(999999));
    }
}
