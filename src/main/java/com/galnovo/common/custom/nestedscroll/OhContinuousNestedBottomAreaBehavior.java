/*
 * A CoordinatorLayout behavior that lays its view out normally and then moves it down so its top
 * lines up with the bottom of the layout's top area. Declaring that dependency makes
 * CoordinatorLayout lay out the top area first.
 */
package com.galnovo.common.custom.nestedscroll;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Behavior of the bottom area of OhContinuousNestedScrollLayout: laid out right under the top area.
 */
public class OhContinuousNestedBottomAreaBehavior extends CoordinatorLayout.Behavior<View> {

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return parent instanceof OhContinuousNestedScrollLayout
                && dependency == ((OhContinuousNestedScrollLayout) parent).getTopAreaView();
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        if (parent instanceof OhContinuousNestedScrollLayout) {
            View top = ((OhContinuousNestedScrollLayout) parent).getTopAreaView();
            if (top != null) {
                // Example: with the top area's bottom at 600 and the child laid out at 0, the
                // child moves down by 600.
                child.offsetTopAndBottom(top.getBottom() - child.getTop());
            }
        }
        return true;
    }
}
