package app.report;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Fixes the type argument as Map<String, Object>. logAppsFlyerEvent passes its getType() when
 * parsing event JSON.
 */
public class MapTypeToken extends TypeToken<Map<String, Object>> {
    public MapTypeToken(JsonSerializer serializer) {
    }
}
