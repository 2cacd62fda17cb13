/*
 * HTTP callback that ignores every successful response; errors and other hooks keep the base
 * HttpCallback behaviour.
 */
package app.callback;

import com.galnovo.common.http.HttpCallback;

import org.jetbrains.annotations.Nullable;

public final class EmptyHttpCallback extends HttpCallback {
    @Override
    public void onSuccess(int code, @Nullable String msg, @Nullable String[] info) {
    }
}
