/*
 * Pairs a payload with the Subscription meant to handle it, and next links entries into a chain.
 * The static pool is shared across threads and guarded by its own monitor.
 */
package app.event;

import java.util.ArrayList;
import java.util.List;

public final class PooledEvent {
    public static final List<PooledEvent> pool = new ArrayList<>();

    public Object payload;
    public Subscription handler;
    public PooledEvent next;

    public PooledEvent(Object payload, Subscription subscription) {
        this.payload = payload;
        this.handler = subscription;
    }

    /**
     * Reuses the last pooled entry and resets all three fields, so no old payload or link
     * survives. An empty pool allocates outside the lock.
     */
    public static PooledEvent obtain(Subscription subscription, Object obj) {
        synchronized (pool) {
            int size = pool.size();
            if (size > 0) {
                PooledEvent remove = pool.remove(size - 1);
                remove.payload = obj;
                remove.handler = subscription;
                remove.next = null;
                return remove;
            }
        }
        return new PooledEvent(obj, subscription);
    }
}
