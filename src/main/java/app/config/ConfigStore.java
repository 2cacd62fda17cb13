package app.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Pairs an Android context with a namespace. INSTANCES is a static map shared by all callers.
 */
public class ConfigStore {
    public static final Map<String, ConfigStore> INSTANCES = new HashMap<>();
    public final Context context;
    public final String namespace;

    public ConfigStore(Context context, String fullyQualifiedNamespace) {
        this.context = context;
        namespace = fullyQualifiedNamespace;
    }
}
