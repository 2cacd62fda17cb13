package app.logconfig;

import android.util.Log;

/** Log settings of the app: the lowest android.util.Log priority written, and the support chat's log sink. */
public final class LogConfig {
    public static int level = Log.INFO;
    public static LogSink sink;

    public static void setLevel(int level) {
        LogConfig.level = level;
    }

    /** Receives the support chat SDK's log lines. */
    public interface LogSink {
    }
}
