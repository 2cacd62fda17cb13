/*
 * Ignores every reply passed to onSuccess, whatever its code, message or data.
 */
package app.callback;

import com.galnovo.common.http.HttpCallback;

import org.jetbrains.annotations.Nullable;

public final class NoopResultCallback extends HttpCallback
{
    @Override
    public void onSuccess(int code, @Nullable String msg, @Nullable String[] data)
    {
    }
}
