/*
 * Puts one string into the given preferences with apply, which writes in the background; put and
 * writeString simply call putString.
 */
package app.chat.util;

import android.content.SharedPreferences;

/** Writes one string into a preferences store. */
public class SharedPrefsWriter {

    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void put(SharedPreferences prefs, String key, String value) {
        putString(prefs, key, value);
    }

    public static void writeString(SharedPreferences prefs, String key, String value) {
        putString(prefs, key, value);
    }
}
