package app.callback;

import android.view.View;

import app.util2.DebouncedClickListener;

import com.galnovo.main.activity.MatchAnchorActivity;

import org.jetbrains.annotations.Nullable;

/** Debounced quit button of the host's match screen; goes through the activity's back handling. */
public final class MatchAnchorBackListener extends DebouncedClickListener
{
    public final MatchAnchorActivity activity;

    public MatchAnchorBackListener(MatchAnchorActivity activity)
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
