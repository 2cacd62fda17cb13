package app.report;

import java.util.Map;

/**
 * Fixes the type argument as Map<String, Object>. logAppsFlyerEvent passes its b field when
 * parsing event JSON.
 */
public class MapTypeToken extends d9.a_2<Map<String, Object>> {
    public MapTypeToken(JsonSerializer serializer) {
    }
}
