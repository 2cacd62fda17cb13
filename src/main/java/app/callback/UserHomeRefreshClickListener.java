/*
 * Opens the user home screen's more-options dialog through the DebouncedClickListener hook
 * onNoDoubleClick.
 */
package app.callback;

import android.view.View;

import app.util2.DebouncedClickListener;
import com.galnovo.main.activity.UserHomeActivityV3;

import org.jetbrains.annotations.Nullable;

public final class UserHomeRefreshClickListener extends DebouncedClickListener {

    private final UserHomeActivityV3 userHome;

    public UserHomeRefreshClickListener(UserHomeActivityV3 userHome) {
        this.userHome = userHome;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        userHome.showMoreDialog();
    }
}
