package provider;

import android.content.Context;

/**
 * The application context under whose cache directory NetworkCache keeps Lottie's network cache.
 */
public class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
