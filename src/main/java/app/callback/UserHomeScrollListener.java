/*
 * Fades in the user home top bar as the page scrolls. The bar stays hidden for the first 35% of
 * the scroll range. Its alpha then rises over the remaining 65% of the range, and it is fully
 * opaque once scrollHeight reaches the range.
 */
package app.callback;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res3.ViewIds;
import app.util2.RouteNavigator;
import com.galnovo.common.custom.nestedscroll.OhContinuousNestedScrollLayout;
import com.galnovo.main.activity.UserHomeActivityV3;

public final class UserHomeScrollListener implements OhContinuousNestedScrollLayout.OnScrollListener {

    private final UserHomeActivityV3 userHome;

    public UserHomeScrollListener(UserHomeActivityV3 userHome) {
        this.userHome = userHome;
    }

    @Override
    public void onScrollStateChange(int l, boolean isScrollEnded) {
        //nothing
    }

    //滑动改变标题栏透明度操作

    @Override
    public void onScroll(int top, int currentVelocity, int scrollHeight, int range, int offsetScrollHeight, int offsetRange) {
        // When scrollHeight is at or past range, the bar is shown with alpha 1, so scrolling
        // further keeps it fully opaque.
        if (scrollHeight < range) {
            double alpha;
            // With range 1000, a scrollHeight of 200 is below 350, so alpha is 0 and the bar is
            // gone. A scrollHeight of 675 gives 675 − 350 = 325.
            if (scrollHeight < 0.35 * range) {
                alpha = 0;
                ((ConstraintLayout) userHome.findViewById(ViewIds.user_home_v3_activity_top_bar)).setVisibility(View.GONE);
            } else {
                ((ConstraintLayout) userHome.findViewById(ViewIds.user_home_v3_activity_top_bar)).setVisibility(View.VISIBLE);
                alpha = scrollHeight - 0.35 * range;
            }
            // The offset past the 35% mark is divided by the 65% span, with 2 passed as the third
            // argument. In the example, 325 / 650 gives 0.5, while the hidden branch divides 0 and
            // gets 0.
            alpha = RouteNavigator.divideDecimal(alpha, 0.65 * range, 2);
            ((ConstraintLayout) userHome.findViewById(ViewIds.user_home_v3_activity_top_bar)).setAlpha((float) alpha);
        } else {
            ((ConstraintLayout) userHome.findViewById(ViewIds.user_home_v3_activity_top_bar)).setVisibility(View.VISIBLE);
            ((ConstraintLayout) userHome.findViewById(ViewIds.user_home_v3_activity_top_bar)).setAlpha(1f);
        }
    }
}
