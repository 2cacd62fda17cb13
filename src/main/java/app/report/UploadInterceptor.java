package app.report;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Interceptor of the event upload client, made for its EventUploader. It passes each request on;
 * failures are kept by the uploader's own callbacks.
 */
public class UploadInterceptor implements Interceptor {
    public final EventUploader uploader;

    public UploadInterceptor(EventUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
