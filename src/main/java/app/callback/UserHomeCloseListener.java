/*
 * Closes the user home screen on click by finishing the activity; the action runs from
 * onNoDoubleClick of the DebouncedClickListener base.
 */
package app.callback;

import android.view.View;

import app.util2.DebouncedClickListener;

import com.galnovo.main.activity.UserHomeActivityV3;

import org.jetbrains.annotations.Nullable;

public final class UserHomeCloseListener extends DebouncedClickListener
{
    public final UserHomeActivityV3 activity;

    public UserHomeCloseListener(UserHomeActivityV3 activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(@Nullable View view)
    {
        activity.finish();
    }
}
