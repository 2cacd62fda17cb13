/*
 * Wraps a ConfigStore read as a Callable, so an executor gets back the ConfigPayload or whatever
 * exception the read throws.
 */
package app.load;

import java.util.concurrent.Callable;

import app.config.ConfigPayload;
import app.config.ConfigStore;

/**
 * Reads the stored configuration off the calling executor.
 */
public class ConfigLoadTask implements Callable<ConfigPayload> {
    public final ConfigStore configStore;

    public ConfigLoadTask(ConfigStore configStore) {
        this.configStore = configStore;
    }

    @Override
    public ConfigPayload call() throws Exception {
        // Nothing is cached, so each call reads the store again.
        return configStore.read();
    }
}
