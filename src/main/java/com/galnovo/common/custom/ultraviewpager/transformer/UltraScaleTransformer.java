/*
 * Scales each ViewPager page linearly from full size at position 0 down to 0.76 at one page away.
 */
package com.galnovo.common.custom.ultraviewpager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class UltraScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.76f;
 
    @Override
    public void transformPage(View view, float position) {
        // Position 0.5 gives 0.88; pages beyond position 1 stay at the minimum scale.
        float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.min(Math.abs(position), 1));
        // Both side branches apply the same formula, which already gives 1 at position 0.
        if (position < 0) {
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else if (position == 0) {
            view.setScaleX(1);
            view.setScaleY(1);
        } else {
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
