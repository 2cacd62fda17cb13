package app.chat.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * The width the display cutout (notch) takes from the side of the screen in landscape.
 */
public class NotchUtils {
    public static int notchMargin;

    /** Sets notchMargin from the activity window's cutout; 0 when there is none. */
    public static void measure(Activity activity) {
        int margin = 0;
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout != null) margin = Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight());
        }
        notchMargin = margin;
    }

    /** Whether the view's window has a display cutout (known from API 28). */
    public static boolean hasNotch(View view) {
        return safeInsets(view) != null;
    }

    /** The cutout's safe insets in the view's window, or null when there is no cutout. */
    public static Rect safeInsets(View view) {
        WindowInsets insets = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? view.getRootWindowInsets() : null;
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        return cutout == null ? null : new Rect(cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(), cutout.getSafeInsetRight(), cutout.getSafeInsetBottom());
    }
}
