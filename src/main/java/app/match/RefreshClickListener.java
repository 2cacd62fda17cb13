/*
 * Debounced click handler whose only action is the static stopMatching call on its
 * MatchLoadingFragment3.
 */
package app.match;

import android.view.View;

import app.util2.DebouncedClickListener;

import org.jetbrains.annotations.Nullable;

public final class RefreshClickListener extends DebouncedClickListener {
    public final MatchLoadingFragment3 fragment;

    public RefreshClickListener(MatchLoadingFragment3 matchLoadingFragment3) {
        this.fragment = matchLoadingFragment3;
    }

    @Override
    public void onNoDoubleClick(@Nullable View view) {
        // The fragment is passed in because stopMatching is static.
        MatchLoadingFragment3.stopMatching(this.fragment);
    }
}
