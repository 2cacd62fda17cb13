package app.callback;

import app.base.ResultCallback;

/**
 * activity callback
 */
public final class EmptyIntCallback extends ResultCallback<Integer> {

    @Override
    public void onResult(Integer value) {
        // The new follow state is not used.
    }
}
