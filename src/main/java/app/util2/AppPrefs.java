/*
 * Wraps one private SharedPreferences file as a process-wide singleton, created lazily from
 * CommonAppContext.instance; get and instance reach it through getInstance, and the four
 * SharedPreferences fields all point to the same store. Reads fall back to an empty string, and
 * every write goes through an editor with apply.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnovo.common.CommonAppContext;

import java.util.Map;

/**
 * The app's preferences store. prefs, sp, sharedPreferences and preferences are one store.
 */
public class AppPrefs {

    private static AppPrefs sInstance;

    public final Context context;
    public final SharedPreferences prefs;
    public final SharedPreferences sp;
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences preferences;

    private AppPrefs(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        this.sp = prefs;
        this.sharedPreferences = prefs;
        this.preferences = prefs;
    }

    /**
     * synchronized so that two threads racing on first use build only one instance;
     * CommonAppContext.instance must already be set before the first call.
     */
    public static synchronized AppPrefs getInstance() {
        if (sInstance == null) {
            sInstance = new AppPrefs(CommonAppContext.instance);
        }
        return sInstance;
    }

    public static AppPrefs get() {
        return getInstance();
    }

    public static AppPrefs instance() {
        return getInstance();
    }

    public String getString(String key) {
        // A missing key reads as "", so an absent value and a stored empty string look the same.
        return prefs.getString(key, "");
    }

    public String[] getStrings(String... keys) {
        String[] values = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            values[i] = prefs.getString(keys[i], "");
        }
        return values;
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    /**
     * One editor and one apply cover all entries, so they are written together instead of one edit
     * per key.
     */
    public void putStrings(Map<String, String> values) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, String> e : values.entrySet()) {
            editor.putString(e.getKey(), e.getValue());
        }
        editor.apply();
    }

    public void remove(String... keys) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    /** Keeps the app's order id of a Google Play purchase, found again by its purchase token. */
    public void saveOrderId(String purchaseToken, String orderId) {
        // The token itself is the key, so it shares one namespace with every other preference key,
        // and a second save for the same token overwrites the first.
        putString(purchaseToken, orderId);
    }

    public void savePurchaseOrder(String purchaseToken, String orderId) {
        saveOrderId(purchaseToken, orderId);
    }

    public String getOrderIdByToken(String purchaseToken) {
        return getString(purchaseToken);
    }
}
