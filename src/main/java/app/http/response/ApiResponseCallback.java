/*
 * Adapts OkGo callbacks to a NoArrayDataHttpCallback. convertResponse parses the raw body into a
 * JsonRef through ResponseParser, and onSuccess then routes on the status code inside that body.
 * Transport failures arrive at onError and are forwarded as the same error signal the callback
 * gets for a bad status. The wrapped callback may be null; its results are then dropped, but
 * status 700 still opens the login-invalid route.
 */
package app.http.response;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.galnovo.common.http.HttpExceptionUtil;
import com.galnovo.common.http.JsonRef;
import com.galnovo.common.http.NoArrayDataHttpCallback;

import okhttp3.Response;

import app.json.ResponseParser;
import app.util2.RouteNavigator;

/**
 * api接口通用回调
 */
public class ApiResponseCallback implements Callback {


    /**
     * May be null; every use below is guarded by a null check.
     */
    public final NoArrayDataHttpCallback callback;

    public ApiResponseCallback(NoArrayDataHttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart(Request request) {

    }

    @Override
    public Object convertResponse(Response response) {
        return ResponseParser.parseResponse(response, JsonRef.class);
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response response) {
        JsonRef result = (JsonRef) response.body();
        // A null parsed body ends handling silently, so neither success nor error reaches the
        // wrapped callback.
        if (result == null) return;

        // Only status 200 reaches callback.onSuccess. Any other status reaches callback.onError, and
        // 700 opens the login-invalid route with the server message.
        if (200 == result.getStatusCode()) {
            if (callback != null) {
                callback.onSuccess(200, result.getMessage(), result.getData());
            }
        } else {
            result.getStatusCode();
            result.getMessage();
            if (callback != null) {
                callback.onError();
            }
            if (700 == result.getStatusCode()) {
                RouteNavigator.openLoginInvalid(result.getMessage());

            }
        }
    }

    @Override
    public void onCacheSuccess(com.lzy.okgo.model.Response response) {

    }

    @Override
    public void onError(com.lzy.okgo.model.Response response) {


        // The null check also covers the exception lookup, so with no callback this method does
        // nothing.
        if (callback != null) {
            HttpExceptionUtil.INSTANCE.getExceptionTypeMsg(response.getException());
            callback.onError();
        }

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void uploadProgress(Progress progress) {

    }

    @Override
    public void downloadProgress(Progress progress) {

    }
}
