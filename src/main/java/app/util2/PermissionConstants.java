package app.util2;

import android.os.Build;

import java.util.Locale;

/**
 * What StatusBarHeight and OhWindowInsetLayout need to know about the device's ROM, and the cached large-screen check.
 */
public class PermissionConstants {
    /** Boards whose status bar height is read from status_bar_height_large; none are known beyond Flyme's (see romProperty). */
    public static final String[] romBoards = {};
    /** The ROM's display name in lower case; Flyme ROMs contain "flyme". */
    public static final String romProperty = Build.DISPLAY == null ? "" : Build.DISPLAY.toLowerCase(Locale.ROOT);
    public static boolean largeScreenChecked;
    public static boolean largeScreen;

    /** MIUI sets the system property ro.miui.ui.version.name. */
    public static boolean isMiuiRom() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Object name = properties.getMethod("get", String.class).invoke(null, "ro.miui.ui.version.name");
            return name instanceof String && !((String) name).isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    /** Huawei phones name their maker HUAWEI. */
    public static boolean isHuaweiRom() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
