/*
 * Implements every OkGo Callback method as a no-op, and convertResponse returns null. A request
 * given this callback runs without its result being parsed or reported anywhere.
 */
package app.callback2;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class EmptyCallback implements Callback {
    @Override
    public void onStart(Request request) {
    }

    @Override
    public void onCacheSuccess(Response response) {

    }

    @Override
    public void onError(Response response) {

    }

    @Override
    public void onSuccess(Response response) {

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
        // With null returned here, any response body passed on stays null.
        return null;
    }
}
