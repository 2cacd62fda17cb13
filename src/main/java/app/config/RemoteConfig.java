package app.config;

import com.galnovo.common.CommonAppContext;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs the popup events of the call paths to Firebase Analytics, from the application context.
 */
public final class RemoteConfig {

    private static final RemoteConfig INSTANCE = new RemoteConfig();

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Logs an event with no parameters. */
    public void logEvent(String event) {
        FirebaseAnalytics.getInstance(CommonAppContext.sInstance).logEvent(event, null);
    }
}
