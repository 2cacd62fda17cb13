/*
 * Appends query-style pairs to a service name: params is split on '&', empty pieces are skipped,
 * and each key and value is URL-encoded and appended as "&key=value".
 */
package app.util2;

import android.net.Uri;

/** A service name followed by "&k=v" pairs, each key and value URL-encoded. */
public class UrlUtils {

    public static String build(String service, String params) {
        StringBuilder sb = new StringBuilder(service);
        if (params != null) {
            for (String pair : params.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                // A piece without '=' gets an empty value, so params "a&b=1" appends "&a=&b=1".
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                sb.append('&').append(Uri.encode(key)).append('=').append(Uri.encode(value));
            }
        }
        return sb.toString();
    }
}
