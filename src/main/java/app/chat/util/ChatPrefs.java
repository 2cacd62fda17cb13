package app.chat.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnovo.common.CommonAppContext;

/** Preferences of the support chat (drafts, push token, FAQ keys, languages). */
public class ChatPrefs {
    /** The same preferences as a field; null when the class loads before the app context. */
    public static final SharedPreferences prefs = CommonAppContext.instance != null ? prefs() : null;

    private static SharedPreferences prefs() {
        return CommonAppContext.instance.getSharedPreferences("chat_prefs", Context.MODE_PRIVATE);
    }

    public static String getStringPref(String key) {
        return prefs().getString(key, "");
    }

    public static void putStringPref(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static int getIntPref(String key) {
        return prefs().getInt(key, 0);
    }

    public static void putIntPref(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void putBooleanPref(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
