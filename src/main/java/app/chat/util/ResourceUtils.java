package app.chat.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;

/**
 * Looks up the support chat's resources (garrimex_*) by type and name at run time, and switches the
 * resources of an activity to the chat language.
 */
public class ResourceUtils {

    /** "type/name" to id; null until the first lookup, and set back to null to drop it. */
    public static HashMap<String, Integer> cache;

    /** The id of the named resource of the app's package, or 0 when there is none. */
    public static int getResourceId(Context context, String type, String name) {
        if (context == null) return 0;
        String key = type + "/" + name;
        if (cache == null) cache = new HashMap<>();
        Integer id = cache.get(key);
        if (id == null) {
            id = context.getResources().getIdentifier(name, type, context.getPackageName());
            cache.put(key, id);
        }
        return id;
    }

    public static int getIdentifier(Context context, String type, String name) {
        return getResourceId(context, type, name);
    }

    public static int getResId(Context context, String type, String name) {
        return getResourceId(context, type, name);
    }

    public static int getLayoutId(Context context, String name) {
        return getResourceId(context, "layout", name);
    }

    public static int getDrawable(Context context, String name) {
        return getResourceId(context, "drawable", name);
    }

    /** "zh_CN" or "zh-CN" gives Locale("zh", "CN"), "en" gives Locale("en"). */
    public static Locale toLocale(String language) {
        if (TextUtils.isEmpty(language)) return Locale.getDefault();
        String[] parts = language.split("[_-]");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    /** Sets the locale of the activity's resources, so strings looked up later are in language. */
    public static void applyLanguage(Activity activity, String language) {
        if (activity == null || TextUtils.isEmpty(language)) return;
        Resources resources = activity.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(toLocale(language));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static void applyLocale(Activity activity, String language) {
        applyLanguage(activity, language);
    }
}
