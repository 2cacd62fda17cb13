/*
 * Opens the user home screen's more-options dialog on click through showMoreDialog, called from
 * onNoDoubleClick of the DebouncedClickListener base.
 */
package app.callback;

import android.view.View;

import app.util2.DebouncedClickListener;

import com.galnovo.main.activity.UserHomeActivityV3;

import org.jetbrains.annotations.Nullable;

public final class UserHomeProfileClickListener extends DebouncedClickListener
{
    public final UserHomeActivityV3 activity;

    public UserHomeProfileClickListener(UserHomeActivityV3 activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(@Nullable View view)
    {
        activity.showMoreDialog();
    }
}
