/*
 * Reads typed values from the config cached by a ConfigFetcher and waits briefly for the load when
 * it is not ready yet. fetchCachedConfig() takes a fast path under the fetcher's lock and
 * otherwise blocks on getConfigTask(). getLong() is built on top of it.
 */
package app.config;

import app.util.Pair2;

import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;

import org.json.JSONException;

import com.google.android.gms.tasks.Task;

public class ConfigReader {
    public static final int NONE = 0;
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE, so values such as "TRUE" or "On" match. The falsy
     * pattern also accepts the empty string.
     */
    private static final Pattern TRUTHY_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", 2);
    private static final Pattern FALSY_PATTERN = Pattern.compile("^(0|false|f|no|n|off|)$", 2);
    public final Set<Pair2<String, ConfigPayload>> pendingFetches = new HashSet<>();
    public final Executor executor;
    public final ConfigFetcher fetcher;
    public final ConfigFetcher fallbackFetcher;

    /**
     * Returns the cached result at once when the cached task succeeded. Otherwise it waits at most 5 seconds on
     * getConfigTask(). Interruption, failure and timeout all return null, so callers cannot tell
     * them apart.
     */
    public static ConfigPayload fetchCachedConfig(ConfigFetcher configFetcher) {
        // Locking the fetcher uses the same monitor as the synchronized getConfigTask(), so
        // cachedTask is read consistently. The 5-second wait happens after the lock is released,
        // so other threads are not held up by it.
        synchronized (configFetcher) {
            Task<ConfigPayload> task = configFetcher.cachedTask;
            if (task != null && task.isSuccessful()) {
                return configFetcher.cachedTask.getResult();
            }
        }
        try {
            return ConfigFetcher.await(configFetcher.getConfigTask(), 5L, TimeUnit.SECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException unused) {
            return null;
        }
    }

    public static Long getLong(ConfigFetcher configFetcher, String key) {
        ConfigPayload fetchCachedConfig = fetchCachedConfig(configFetcher);
        if (fetchCachedConfig == null) {
            return null;
        }
        try {
            // org.json's getLong also accepts numeric strings such as "42". A missing or
            // non-numeric key gives null, which is the same result as when no config is available.
            return Long.valueOf(fetchCachedConfig.json.getLong(key));
        } catch (JSONException unused) {
            return null;
        }
    }

    public ConfigReader(Executor executor, ConfigFetcher configFetcher, ConfigFetcher configFetcher2) {
        this.executor = executor;
        this.fetcher = configFetcher;
        this.fallbackFetcher = configFetcher2;
    }
}
