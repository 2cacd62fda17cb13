package app.http;

import com.galnovo.common.http.HttpClient;

/**
 * The app's requests by tag.
 */
public class HttpRequestManager {

    /** Cancels the requests sent under this tag. */
    public static void cancel(String tag) {
        HttpClient.getInstance().cancel(tag);
    }
}
