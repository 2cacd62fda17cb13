package app.callback;

import android.webkit.ValueCallback;

/**
 * WebView value callback that ignores the value in every mode. The two shared instances differ
 * only in their mode.
 */
public final class CrmPreloadValueCallbackB implements ValueCallback<String> {

    public static final CrmPreloadValueCallbackB DEFAULT_INSTANCE_B = new CrmPreloadValueCallbackB(0);
    public static final CrmPreloadValueCallbackB SECOND_INSTANCE_B = new CrmPreloadValueCallbackB(1);

    private final int mode;

    public CrmPreloadValueCallbackB(int mode) {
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
