/*
 * Runs once a task yields a stored ConfigPayload, which it ignores. With updateCache set, it makes
 * the fetcher's cachedTask a completed task of the constructor's payload, and either way it
 * returns that payload as a completed task.
 */
package app.fetch;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.config.ConfigFetcher;
import app.config.ConfigPayload;

/**
 * After the payload is stored, makes it the fetcher's cached result when updateCache is set.
 */
public class FetchContinuation implements SuccessContinuation<ConfigPayload, ConfigPayload> {
    public final ConfigFetcher fetcher;
    public final boolean updateCache;
    public final ConfigPayload payload;

    public FetchContinuation(ConfigFetcher fetcher, boolean updateCache, ConfigPayload payload) {
        this.fetcher = fetcher;
        this.updateCache = updateCache;
        this.payload = payload;
    }

    @Override
    public Task<ConfigPayload> then(ConfigPayload stored) {
        if (updateCache) {
            // Holds the fetcher's own monitor while it swaps cachedTask.
            synchronized (fetcher) {
                fetcher.cachedTask = Tasks.forResult(payload);
            }
        }
        return Tasks.forResult(payload);
    }
}
