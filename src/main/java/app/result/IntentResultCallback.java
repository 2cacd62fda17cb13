package app.result;

import android.content.Intent;

/**
 * Receives the data Intent of an activity started for a result (see fragments.ProcessFragment).
 * kind tells the subclasses apart.
 */
public abstract class IntentResultCallback {
    public final int kind;

    public IntentResultCallback(int kind) {
        this.kind = kind;
    }

    public abstract void onResult(Intent data);

    /** The started activity came back without a result (cancelled). */
    public void onCancel() {
    }
}
