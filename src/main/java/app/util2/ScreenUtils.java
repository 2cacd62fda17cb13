/*
 * Snapshots the application's display metrics in pixels. Every factory is an alias of getInstance,
 * while isLandscape reads the given activity's configuration instead.
 */
package app.util2;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.galnovo.common.CommonAppContext;

/** The screen size in pixels. */
public class ScreenUtils {

    public final int screenWidth;
    public final int screenHeight;
    /**
     * width and height repeat screenWidth and screenHeight, so either pair may be read.
     */
    public final int width;
    public final int height;

    private ScreenUtils(DisplayMetrics dm) {
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        width = screenWidth;
        height = screenHeight;
    }

    /** Measured now, so a rotation is seen. */
    public static ScreenUtils getInstance() {
        // Builds a new object per call; its values are fixed at creation, so a held instance does
        // not follow a later rotation.
        return new ScreenUtils(CommonAppContext.instance.getResources().getDisplayMetrics());
    }

    public static ScreenUtils getScreenInfo() {
        return getInstance();
    }

    public static ScreenUtils screenInfo() {
        return getInstance();
    }

    public static ScreenUtils getScreenSize() {
        return getInstance();
    }

    public static ScreenUtils screenSize() {
        return getInstance();
    }

    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
