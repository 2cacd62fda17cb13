/*
 * Stores a long followed by a unit suffix as a string, for example 120 and "ms" give "120ms".
 */
package app.event2;

import java.util.Map;

public final class EventUtil {
  public static void putConcatenated(long value, String unit, Map map,String key) {
    map.put(key, value + unit);
  }
}
