package logging;

import android.util.Log;

/**
 * Writes warnings to the Android log.
 */
public final class ErrorLog {
    private static final String TAG = "app";

    private ErrorLog() {
    }

    public static void warning(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
