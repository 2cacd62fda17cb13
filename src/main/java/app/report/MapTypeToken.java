package app.report;

import java.util.Map;

/**
 * Fixes the type argument as Map<String, Object>. logAppsFlyerEvent passes its type when
 * parsing event JSON.
 */
public class MapTypeToken extends com.google.gson.reflect.TypeToken<Map<String, Object>> {
    public MapTypeToken(JsonSerializer serializer) {
    }
}
