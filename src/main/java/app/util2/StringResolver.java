/*
 * Looks up a string resource through the application context; get and resolve forward to
 * getString.
 */
package app.util2;

import com.galnovo.common.CommonAppContext;

/** Reads a string resource of the app. */
public class StringResolver {

    public static String getString(int resId) {
        return CommonAppContext.instance.getString(resId);
    }

    public static String get(int resId) {
        return getString(resId);
    }

    public static String resolve(int resId) {
        return getString(resId);
    }
}
