/*
 * Makes the match audience screen go back on click by calling its onBackPressed, so any back
 * handling the activity defines runs as for the system back key.
 */
package app.callback;

import android.view.View;

import app.util2.DebouncedClickListener;

import com.galnovo.main.activity.MatchAudienceActivity;

import org.jetbrains.annotations.Nullable;

public final class MatchBackClickListener extends DebouncedClickListener
{
    public final MatchAudienceActivity activity;

    public MatchBackClickListener(MatchAudienceActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(@Nullable View view)
    {
        activity.onBackPressed();
    }
}
