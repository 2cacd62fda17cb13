/*
 * Connects one OkGo request to an HttpCallback. OkGo calls convertResponse to turn the raw okhttp3
 * response into a JsonRes through ResponseParser, then hands that object to onSuccess as the body,
 * where the code field picks the outcome. Transport failures arrive at onError instead. The held
 * callback may be null: reports to it are then skipped, but the 700 login route still runs. Start,
 * cache, finish and progress events do nothing.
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

public class LikeListHttpCallback implements Callback {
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
            // The exception carried by the failed response is turned into display text by
            // HttpExceptionUtil, so the caller receives a message string and never the exception
            // itself.
            String exceptionMsg = HttpExceptionUtil.INSTANCE.getExceptionTypeMsg(response.getException());
            callback.onError(exceptionMsg);
        }
    }

    @Override
    public void onSuccess(Response response) {
        JsonRes body = (JsonRes) response.body();
        // convertResponse yields null on a failed parse. The call then ends here with onError sent.
        if (null == body) {
            if (null != callback) {
                callback.onError("Response parse failed");
            }
            return;
        }
        JsonRes jsonRes = body;
        // Only code 200 counts as success. The data string is wrapped in a one-element array, so
        // data "abc" reaches onSuccess as {"abc"} with status 200 and the server msg.
        if (200 == jsonRes.getCode()) {
            if (null != callback) {
                callback.onSuccess(200, jsonRes.getMsg(), new String[]{jsonRes.getData()});
            }
        } else {
            jsonRes.getCode();
            jsonRes.getMsg();
            // Non-200 codes are forwarded to onError with the message, except 700, which opens the
            // login-invalid route with the message.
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
        // ResponseParser returns Object, so the result is cast back to JsonRes, and a null result
        // passes through unchanged.
        Object parseResponse = ResponseParser.parseResponse(response, JsonRes.class);
        if (parseResponse != null) {
            return (JsonRes) parseResponse;
        }
        return null;
    }

    public LikeListHttpCallback(HttpCallback callback) {
        this.callback = callback;
    }
}
