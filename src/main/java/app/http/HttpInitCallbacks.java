package app.http;

import java.io.IOException;

import app.support.TimedLogger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor that HttpClient installs at start-up (CommonHttpUtil.init): logs each call's method, URL
 * (without the token), status and time taken.
 */
public final class HttpInitCallbacks implements Interceptor {
    public static final HttpInitCallbacks DEFAULT = new HttpInitCallbacks();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        StringBuilder builder = new StringBuilder()
                .append(request.method()).append(' ').append(request.url().newBuilder().removeAllQueryParameters("token").build()).append(" -> ").append(response.code()).append(", ");
        TimedLogger.logElapsed(start, builder, " ms", "HttpClient");
        return response;
    }
}
