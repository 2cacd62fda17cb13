/*
 * of walks the arguments two at a time, casting each even slot to a String key and choosing the
 * put method from the value's runtime type. create and build only delegate to it, and putInt wraps
 * a single int pair.
 */
package app.bundle;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Builds a Bundle from alternating keys and values, for fragment arguments and analytics
 * parameters. Each value is put under the type it has; null is put as a null String.
 */
public final class BundleBuilder {

    private BundleBuilder() {
    }

    public static Bundle of(Object... keysAndValues) {
        // An odd count would leave a key without a value, so it is rejected before anything is
        // put; no arguments at all give an empty Bundle.
        if (keysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("keys and values must come in pairs");
        }
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // A key that is not a String throws ClassCastException here, and a repeated key
            // overwrites the earlier value.
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            if (value == null || value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else if (value instanceof Float) {
                bundle.putFloat(key, (Float) value);
            } else if (value instanceof CharSequence) {
                bundle.putCharSequence(key, (CharSequence) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
            } else {
                throw new IllegalArgumentException("unsupported value type for \"" + key + "\": " + value.getClass().getName());
            }
        }
        return bundle;
    }

    public static Bundle create(Object... keysAndValues) {
        return of(keysAndValues);
    }

    public static Bundle build(Object... keysAndValues) {
        return of(keysAndValues);
    }

    public static Bundle putInt(String key, int value) {
        return of(key, value);
    }
}
