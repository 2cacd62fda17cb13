// Stand-in for OkGo's com.lzy.okgo.request.base.Request (OkGo 3.x, not served by any registry), written
// from the app's callers: params(key, value[, boolean...]) and execute(Callback). execute sends the call
// over OkHttp; onStart, onSuccess/onError and onFinish run on the Android main thread and
// convertResponse on OkHttp's worker thread, as OkGo does. A call cancelled by its tag reports nothing.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Unlike OkGo, this stub ignores any settings made on OkGo's global instance, so common headers,
 * common params, timeouts and interceptors set there never reach a request.
 */
public abstract class Request<T, R extends Request> {
    private static OkHttpClient defaultClient;
    private static Handler mainHandler;

    protected final String url;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    protected Object tag;
    protected OkHttpClient client;

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    /** isReplace is accepted as OkGo does; a key given twice keeps its last value. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        if (key != null) {
            params.put(key, value == null ? "" : value);
        }
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, float value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, char value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, boolean value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> map, boolean... isReplace) {
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                params(e.getKey(), e.getValue(), isReplace);
            }
        }
        return (R) this;
    }

    /** The OkHttp request this call sends. */
    protected abstract okhttp3.Request generateRequest();

    /** Takes any Callback, as the app passes raw Callback implementations from Kotlin too. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(Callback callback) {
        final Callback<T> cb = (Callback<T>) callback;
        final okhttp3.Request request = generateRequest();
        // When no client is set, a plain OkHttpClient made here is used; OkGo would use the client
        // configured on its global instance.
        OkHttpClient c = client != null ? client : defaultClient();
        final Call call = c.newCall(request);
        runOnMain(() -> {
            if (call.isCanceled()) {
                return;
            }
            if (cb != null) {
                cb.onStart((Request) Request.this);
            }
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failure goes straight to onError, while OkGo first retries a call that
                    // timed out, up to its retry count.
                    deliver(cb, call, com.lzy.okgo.model.Response.<T>error(call, null, e));
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) {
                    com.lzy.okgo.model.Response<T> result;
                    try {
                        // Any status outside 200 to 299 becomes an error here; OkGo reports only
                        // 404 and codes of 500 and up as errors and hands other responses to
                        // convertResponse.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code() + " " + response.message());
                        }
                        T body = cb == null ? null : cb.convertResponse(response);
                        result = com.lzy.okgo.model.Response.success(body, call, response);
                    } catch (Throwable t) {
                        result = com.lzy.okgo.model.Response.error(call, response, t);
                    } finally {
                        response.close();
                    }
                    deliver(cb, call, result);
                }
            });
        });
    }

    private void deliver(final Callback<T> cb, final Call call, final com.lzy.okgo.model.Response<T> result) {
        runOnMain(() -> {
            if (cb == null || call.isCanceled()) {
                return;
            }
            try {
                if (result.isSuccessful()) {
                    cb.onSuccess(result);
                } else {
                    cb.onError(result);
                }
            } finally {
                cb.onFinish();
            }
        });
    }

    protected static synchronized OkHttpClient defaultClient() {
        if (defaultClient == null) {
            defaultClient = new OkHttpClient();
        }
        return defaultClient;
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
            return;
        }
        synchronized (Request.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(r);
    }
}
