/*
 * Click handler on the info edit screen that calls chooseTitlePhoto(true) from the
 * DebouncedClickListener hook onNoDoubleClick.
 */
package app.callback;

import android.view.View;

import app.util2.DebouncedClickListener;
import com.galnovo.main.activity.MyInfoEditActivity;

import org.jetbrains.annotations.Nullable;

public final class MyInfoEditSaveClickListener extends DebouncedClickListener {

    private final MyInfoEditActivity activity;

    public MyInfoEditSaveClickListener(MyInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        activity.chooseTitlePhoto(true);
    }
}
