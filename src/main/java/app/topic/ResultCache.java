/*
 * Holds a map from string keys to pending string Tasks, kept in an ArrayMap, plus the executor
 * supplied at construction.
 */
package app.topic;

import java.util.Map;
import java.util.concurrent.Executor;

public class ResultCache {
    public final Map<String, com.google.android.gms.tasks.Task<String>> cache = new androidx.collection.ArrayMap<>();
    public final Executor executor;

    public ResultCache(Executor executor) {
        this.executor = executor;
    }
}
