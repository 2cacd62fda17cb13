/*
 * Builds a HashMap by pairing each even-indexed argument with the next one; newMap, create and
 * mapOf just forward to of.
 */
package app.util;

import java.util.HashMap;

/**
 * Builds a HashMap from alternating keys and values: of("a", "1", "b", "2").
 */
public class MapUtils {
    public static HashMap<String, String> of(String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        // A trailing key with no value is dropped, so of("a", "1", "b") gives {a=1}, and a
        // repeated key keeps its last value.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public static HashMap<String, String> newMap(String... keysAndValues) {
        return of(keysAndValues);
    }

    public static HashMap<String, String> create(String... keysAndValues) {
        return of(keysAndValues);
    }

    public static HashMap<String, String> mapOf(String... keysAndValues) {
        return of(keysAndValues);
    }
}
