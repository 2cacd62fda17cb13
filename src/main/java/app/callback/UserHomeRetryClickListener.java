/*
 * Retries loading a user home page. It shows the loading indicator and loading container again,
 * hides the failure panel, and then asks the activity to reload the user info.
 */
package app.callback;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res3.ViewIds;
import app.util2.DebouncedClickListener;
import com.galnovo.common.custom.EdithLoadingView;
import com.galnovo.main.activity.UserHomeActivityV3;

import org.jetbrains.annotations.Nullable;

public final class UserHomeRetryClickListener extends DebouncedClickListener {

    private final UserHomeActivityV3 userHome;

    public UserHomeRetryClickListener(UserHomeActivityV3 userHome) {
        this.userHome = userHome;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        ((EdithLoadingView) userHome.findViewById(ViewIds.user_home_loadingView)).setVisibility(View.VISIBLE);
        ((LinearLayout) userHome.findViewById(ViewIds.load_failure)).setVisibility(View.GONE);
        ((ConstraintLayout) userHome.findViewById(ViewIds.cl_loading)).setVisibility(View.VISIBLE);
        // The views are switched before this call, so the loading state is already visible when
        // loading starts.
        userHome.loadUserInfo();
    }
}
