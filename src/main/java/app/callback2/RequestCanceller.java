package app.callback2;

import com.galnovo.common.http.HttpClient;

/** Cancels the requests sent under a tag (the tag each caller gave HttpClient.get/post). */
public final class RequestCanceller {
    private RequestCanceller() {
    }

    public static void cancel(String tag) {
        HttpClient.getInstance().cancel(tag);
    }
}
