package params;

import java.util.HashMap;

/** One-entry parameter maps for AppsFlyer events. */
public final class EventParams {

    public static HashMap<String, Object> of(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
