/*
 * Creates a topic operation queue and loads its pending operations from SharedPreferences. The
 * string stored under "topic_operation_queue" is split on commas, and each non-empty part is added
 * to the deque in stored order. Example: "a,b," loads a then b.
 */
package app.topic;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class TopicOperationQueue {
    public final Executor executor;
    public final ArrayDeque<String> pendingOperations = new ArrayDeque<>();
    public final SharedPreferences preferences;
    public final String queueKey;
    public final String delimiter;

    public static TopicOperationQueue create(SharedPreferences preferences, String queueName, Executor executor) {
        TopicOperationQueue queue = new TopicOperationQueue(preferences, "topic_operation_queue", executor);

        // Loading happens while holding the deque's lock.
        synchronized (queue.pendingOperations) {
            queue.pendingOperations.clear();
            String operations = queue.preferences.getString(queue.queueKey, "");
            // A stored value with no comma at all is ignored, so a lone entry such as "a" loads
            // nothing.
            if (!TextUtils.isEmpty(operations) && operations.contains(queue.delimiter)) {
                // The -1 limit keeps trailing empty parts, which the emptiness check below then
                // drops.
                String[] operationArray = operations.split(queue.delimiter, -1);

                for (String operation : operationArray) {
                    if (!TextUtils.isEmpty(operation)) {
                        queue.pendingOperations.add(operation);
                    }
                }
            }
        }

        return queue;
    }

    public TopicOperationQueue(SharedPreferences preferences, String queueName, Executor executor) {
        this.preferences = preferences;
        this.queueKey = "topic_operation_queue";
        this.delimiter = ",";
        this.executor = executor;
    }
}
