/*
 * Appends the milliseconds since start, then the label, to the caller's builder, which keeps that
 * text, and logs the whole builder through OkLogger.v under tag.
 */
package app.support;

import com.lzy.okgo.utils.OkLogger;

public final class TimedLogger {

    public static void logElapsed(long start, StringBuilder builder, String label, String tag) {
        long elapsed = System.currentTimeMillis() - start;
        builder.append(elapsed);
        builder.append(label);
        OkLogger.v(tag, builder.toString());
    }
}
