package app.callback;

import app.base.ResultCallback;

/**
 * activity callback
 */
public final class EmptyIntCallback extends ResultCallback<Integer> {

    @Override
    public void onResult(Integer result) {
        // The result is the new follow state, or null.
    }
}
