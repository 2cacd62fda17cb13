/*
 * Converts dp to pixels with the system display density; each int overload widens to float and
 * lands in dp2px(float).
 */
package app.util2;

import android.content.res.Resources;

/** dp to pixels with the display density. */
public class DimenUtils {

    public static float density = Resources.getSystem().getDisplayMetrics().density;

    public static int dp(int dp) {
        return dp2px((float) dp);
    }

    public static int dpToPx(int dp) {
        return dp2px((float) dp);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int dp2px(float dp) {
        // Density 2.75 and dp 10 give (int) (27.5 + 0.5) = 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
