// Stand-in for OkGo's com.lzy.okgo.callback.Callback (OkGo 3.x, not served by any registry).
// Written from the app's callers: the request runs on OkHttp; convertResponse runs on OkHttp's worker
// thread, every other method on the Android main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void uploadProgress(Progress progress);

    void downloadProgress(Progress progress);

    /** Turns the raw OkHttp response into the body that onSuccess gets; runs on the worker thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
