/*
 * Debounced quit button for the audience match screen. It resets the match state, cancels pending
 * timers, then exits the match.
 */
package app.match;

import android.view.View;

import app.util2.DebouncedClickListener;

import org.jetbrains.annotations.Nullable;

public final class QuitMatchClickListener extends DebouncedClickListener {
    public final MatchAudienceFragment fragment;

    public QuitMatchClickListener(MatchAudienceFragment matchAudienceFragment) {
        this.fragment = matchAudienceFragment;
    }

    @Override
    public void onNoDoubleClick(@Nullable View view) {
        // State and timers are cleared before exitMatch runs.
        this.fragment.resetMatchState();
        this.fragment.cancelPendingTimers();
        this.fragment.exitMatch();
    }
}
