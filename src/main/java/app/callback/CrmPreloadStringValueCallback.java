/*
 * Provides two shared WebView string callbacks. Every mode, including both presets, falls to an
 * empty default branch, so the received value is ignored and passing one only fills the callback
 * parameter.
 */
package app.callback;

import android.webkit.ValueCallback;

public final class CrmPreloadStringValueCallback implements ValueCallback<String> {

    public static final CrmPreloadStringValueCallback DEFAULT_INSTANCE = new CrmPreloadStringValueCallback(0);
    public static final CrmPreloadStringValueCallback SECOND_INSTANCE = new CrmPreloadStringValueCallback(1);

    private final int mode;

    public CrmPreloadStringValueCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onReceiveValue(String value) {
        switch (mode) {
            default:
                break;
        }
    }
}
