/*
 * A Callable that, when run, writes its payload to the fetcher's configStore and returns that same
 * payload; any exception from the write propagates out of call.
 */
package app.call;

import java.util.concurrent.Callable;

import app.config.ConfigFetcher;
import app.config.ConfigPayload;

/**
 * Stores a freshly fetched configuration through the fetcher's store.
 */
public class ConfigFetchTask implements Callable<ConfigPayload> {
    public final ConfigFetcher fetcher;
    public final ConfigPayload payload;

    public ConfigFetchTask(ConfigFetcher fetcher, ConfigPayload payload) {
        this.fetcher = fetcher;
        this.payload = payload;
    }

    @Override
    public ConfigPayload call() throws Exception {
        fetcher.configStore.write(payload);
        return payload;
    }
}
