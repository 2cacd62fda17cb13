/*
 * Debounced click handler on the profile edit screen that calls chooseTitlePhoto with true.
 * MyInfoEditDisableClickListener passes false instead, and the view argument is not read.
 */
package app.callback;

import android.view.View;

import com.galnovo.main.activity.MyInfoEditActivity;

import org.jetbrains.annotations.Nullable;

import app.util2.DebouncedClickListener;

/**
 * activity onNoDoubleClick callback
 */
public final class MyInfoEditEnableClickListener extends DebouncedClickListener {

    public final MyInfoEditActivity activity;

    public MyInfoEditEnableClickListener(MyInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        activity.chooseTitlePhoto(true);
    }
}
