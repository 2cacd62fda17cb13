/*
 * Builds a Bundle holding a single String entry; create and bundleOf only delegate to of and give
 * the same result.
 */
package analytics;

import android.os.Bundle;

/** One-entry Bundles for analytics events and fragment arguments. */
public final class AnalyticsBundles {

    public static Bundle of(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle create(String key, String value) {
        return of(key, value);
    }

    public static Bundle bundleOf(String key, String value) {
        return of(key, value);
    }
}
