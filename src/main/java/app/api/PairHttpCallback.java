/*
 * Relays the result of one OkGo request to an HttpCallback. convertResponse uses ResponseParser to
 * build a JsonRes from the okhttp3 response; that object becomes the body OkGo passes to
 * onSuccess, which decides by the code field. Failed requests reach onError, where the exception
 * becomes a message string. Calls on the held callback run only when it is not null, but code 700
 * opens the login-invalid route either way. Other hooks are empty.
 */
package app.api;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpExceptionUtil;
import com.galnovo.common.http.JsonRes;

import app.json.ResponseParser;
import app.util2.RouteNavigator;

public class PairHttpCallback implements Callback {
    public final HttpCallback callback;

    @Override
    public void onStart(Request request) {
    }

    @Override
    public void onCacheSuccess(Response response) {
    }

    @Override
    public void onError(Response response) {
        if (null != callback) {
            // The response's exception is reduced to text by HttpExceptionUtil before it reaches
            // the caller.
            String exceptionMsg = HttpExceptionUtil.INSTANCE.getExceptionTypeMsg(response.getException());
            callback.onError(exceptionMsg);
        }
    }

    @Override
    public void onSuccess(Response response) {
        JsonRes body = (JsonRes) response.body();
        // convertResponse returns null when parsing fails. That ends the call here with an error
        // reported to the callback.
        if (null == body) {
            if (null != callback) {
                callback.onError("Response parse failed");
            }
            return;
        }
        JsonRes jsonRes = body;
        // Success needs exactly 200. The data string goes out as a one-element array, so data
        // "abc" becomes {"abc"}, alongside status 200 and msg.
        if (200 == jsonRes.getCode()) {
            if (null != callback) {
                callback.onSuccess(200, jsonRes.getMsg(), new String[]{jsonRes.getData()});
            }
        } else {
            jsonRes.getCode();
            jsonRes.getMsg();
            // Other codes are reported to the callback as errors, except 700, which opens the
            // login-invalid route with the server message.
            if (700 == jsonRes.getCode()) {
                RouteNavigator.openLoginInvalid(jsonRes.getMsg());
            } else if (null != callback) {
                callback.onError(jsonRes.getMsg());
            }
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

    @Override
    public Object convertResponse(okhttp3.Response response) {
        // parseResponse is typed Object, hence the cast. A null from parsing is returned as is and
        // ends up in the parse-failure branch of onSuccess.
        Object parseResponse = ResponseParser.parseResponse(response, JsonRes.class);
        if (parseResponse != null) {
            return (JsonRes) parseResponse;
        }
        return null;
    }

    public PairHttpCallback(HttpCallback callback) {
        this.callback = callback;
    }
}
