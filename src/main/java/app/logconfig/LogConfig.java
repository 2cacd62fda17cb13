package app.logconfig;

import android.util.Log;

/** The app's log level, an android.util.Log priority; the launcher sets it at start. */
public final class LogConfig {
    public static volatile int level = Log.INFO;

    public static void setLevel(int level) {
        LogConfig.level = level;
    }
}
