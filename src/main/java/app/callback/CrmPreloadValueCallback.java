/*
 * Raw-typed counterpart of the string callback. Both shared instances ignore any received value in
 * every mode, so they fill a ValueCallback parameter without acting on the result.
 */
package app.callback;

import android.webkit.ValueCallback;

public final class CrmPreloadValueCallback implements ValueCallback {

    public static final CrmPreloadValueCallback DEFAULT_INSTANCE = new CrmPreloadValueCallback(0);
    public static final CrmPreloadValueCallback SECOND_INSTANCE = new CrmPreloadValueCallback(1);

    private final int mode;

    public CrmPreloadValueCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onReceiveValue(Object value) {
        switch (mode) {
            default:
                break;
        }
    }
}
