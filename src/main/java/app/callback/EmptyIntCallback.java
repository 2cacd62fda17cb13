package app.callback;

import app.base.ResultCallback;

/**
 * activity callback
 */
public final class EmptyIntCallback extends ResultCallback {

    @Override
    public void onResult(Object result) {
        // The result must be an Integer or null, or the cast throws ClassCastException.
        Integer value = (Integer) result;
    }
}
