package app.chat.util;

import android.util.Log;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.NoSuchElementException;

public class LogRecorder {
    public static LinkedList<HashMap> logHistory = new LinkedList<>();

    private LogRecorder() {
    }

    public static int logError(String tag, String msg) {
        Integer num = 6;
        HashMap hashMap = new HashMap<>();
        hashMap.put("message", msg);
        hashMap.put("level", num);
        hashMap.put("tag", tag);
        if (logHistory.size() > 100) {
            try {
                logHistory.removeLast();
            } catch (NoSuchElementException unused) {
            }
        }
        logHistory.addFirst(hashMap);


        return Log.e(tag, msg);
    }

    public static class InstanceHolder {
        public static final LogRecorder INSTANCE = new LogRecorder();
    }

    /** The same instance, under the name the history code reads. */
    public static class Holder {
        public static final LogRecorder instance = InstanceHolder.INSTANCE;
    }


}
