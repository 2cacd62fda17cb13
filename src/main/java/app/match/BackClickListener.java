/*
 * Debounced click handler that passes the click to the host activity's back handling.
 */
package app.match;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.util2.DebouncedClickListener;

import org.jetbrains.annotations.Nullable;

public final class BackClickListener extends DebouncedClickListener {
    public final MatchLoadingFragment2 fragment;

    public BackClickListener(MatchLoadingFragment2 matchLoadingFragment) {
        this.fragment = matchLoadingFragment;
    }

    @Override
    public void onNoDoubleClick(@Nullable View view) {
        ComponentActivity activity = this.fragment.getActivity();
        // getActivity returns null while the fragment is detached, and then the click is dropped.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
