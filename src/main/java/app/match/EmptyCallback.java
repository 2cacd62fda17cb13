/*
 * HTTP callback whose success handler ignores the code, the message and the info array.
 */
package app.match;

import com.galnovo.common.http.HttpCallback;

import org.jetbrains.annotations.Nullable;

public final class EmptyCallback extends HttpCallback {
    @Override // com.galnovo.common.http.HttpCallback
    public void onSuccess(int code, @Nullable String msg, @Nullable String[] info) {
    }
}
