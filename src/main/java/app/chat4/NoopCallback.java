/*
 * Push-message callback that ignores success replies and leaves errors to HttpCallback's onError;
 * the helper argument is not kept.
 */
package app.chat4;

import com.galnovo.common.http.HttpCallback;

public class NoopCallback extends HttpCallback {
    public NoopCallback(ChatMediaHelper chat) {
    }

    @Override
    public void onError(String error) {
        super.onError(error);
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
    }
}
