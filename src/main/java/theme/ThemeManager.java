package theme;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * App-wide light/dark switch of the settings screen: mode 1 turns the dark theme on, mode 2 turns
 * it off.
 */
public final class ThemeManager {

    private ThemeManager() {
    }

    public static void setMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode == 1
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
