package config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The app's reads of Firebase Remote Config values (flags such as "enable_new_user_package" and
 * "fire_is_promotion"): each getter reads the active value of the shared FirebaseRemoteConfig,
 * which MainActivity sets up and fetches.
 */
public class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }

    public long getLong(String key) {
        return FirebaseRemoteConfig.getInstance().getLong(key);
    }

    public boolean getBoolean(String key) {
        return FirebaseRemoteConfig.getInstance().getBoolean(key);
    }
}
