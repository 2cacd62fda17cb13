/*
 * get and put both open the same private store, named "SharedPreferences". Each picks its typed
 * getter or setter from the runtime type of the default or the value, so a key written by put
 * reads back through get when the default has the same type. Any other type is handled as a
 * string.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/** Reads and writes values of the app's preferences store, of the type of the default or value. */
public class SpUtils {

    @SuppressWarnings("unchecked")
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        // Reading a key that was stored with another type makes SharedPreferences throw
        // ClassCastException, for example a key put as Integer 5 and read with the default 0L.
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Set) {
            return sp.getStringSet(key, (Set<String>) defaultValue);
        }
        // A null default, or a default of any other type, is read as a string: a Double 1.5
        // default becomes "1.5", and a String comes back, not a Double.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /** Stores value under key, as a boolean, int, long, float, string set or (anything else) string. */
    @SuppressWarnings("unchecked")
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            // The editor gets a copy, so later changes to the caller's set do not reach the store.
            editor.putStringSet(key, new HashSet<>((Set<String>) value));
        } else {
            // SharedPreferences treats putString with null as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return (String) get(context, key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }
}
