/*
 * Result callback that unboxes the Integer it receives and discards the value.
 */
package app.match;

import app.base.ResultCallback;

public final class NumberAdapter extends ResultCallback<Integer> {
    @Override
    public void onResult(Integer obj) {
        ((Number) obj).intValue();
    }
}
