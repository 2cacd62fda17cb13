/*
 * Static error logger that writes to the Android log and keeps recent entries, newest first, in
 * one shared in-memory list.
 */
package app.chat.util;

import android.util.Log;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.NoSuchElementException;

public class LogRecorder {
    public static LinkedList<HashMap> logHistory = new LinkedList<>();

    private LogRecorder() {
    }

    /**
     * Each entry is a map of message, tag and level 6, the value of Log.ERROR; returns whatever
     * Log.e returns.
     */
    public static int logError(String tag, String msg) {
        Integer num = 6;
        HashMap logEntry = new HashMap<>();
        logEntry.put("message", msg);
        logEntry.put("level", num);
        logEntry.put("tag", tag);
        // Trims only above 100, so the list holds at most 101 entries: at 101, one is dropped
        // before the add.
        if (logHistory.size() > 100) {
            try {
                logHistory.removeLast();
            } catch (NoSuchElementException unused) {
            }
        }
        logHistory.addFirst(logEntry);


        return Log.e(tag, msg);
    }

    /**
     * Holds the one instance, which the private constructor lets only this class create.
     */
    public static class InstanceHolder {
        public static final LogRecorder INSTANCE = new LogRecorder();
    }

    /** The same instance, under the name the history code reads. */
    public static class Holder {
        public static final LogRecorder instance = InstanceHolder.INSTANCE;
    }


}
