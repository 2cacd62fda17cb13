/*
 * Closes the user home screen through the DebouncedClickListener hook onNoDoubleClick.
 */
package app.callback;

import android.view.View;

import app.util2.DebouncedClickListener;
import com.galnovo.main.activity.UserHomeActivityV3;

import org.jetbrains.annotations.Nullable;

public final class UserHomeBackClickListener extends DebouncedClickListener {

    private final UserHomeActivityV3 userHome;

    public UserHomeBackClickListener(UserHomeActivityV3 userHome) {
        this.userHome = userHome;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        userHome.finish();
    }
}
