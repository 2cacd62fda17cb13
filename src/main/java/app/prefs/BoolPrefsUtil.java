/*
 * Stores one boolean through the editor of the store passed in. save, setBoolean and writeBoolean
 * are aliases that each call putBoolean.
 */
package app.prefs;

import android.content.SharedPreferences;

/** Writes one boolean into a preferences store. */
public class BoolPrefsUtil {

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        // apply() updates the in-memory values at once and writes them to disk in the background,
        // so a read right after sees the new value.
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void save(SharedPreferences prefs, String key, boolean value) {
        putBoolean(prefs, key, value);
    }

    public static void setBoolean(SharedPreferences prefs, String key, boolean value) {
        putBoolean(prefs, key, value);
    }

    public static void writeBoolean(SharedPreferences prefs, String key, boolean value) {
        putBoolean(prefs, key, value);
    }
}
