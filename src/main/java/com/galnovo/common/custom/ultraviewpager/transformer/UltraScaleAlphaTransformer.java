/*
 * Shrinks and fades ViewPager pages in proportion to their offset, with full size and opacity at
 * position 0 and scale held at 0.5 beyond one page away.
 */
package com.galnovo.common.custom.ultraviewpager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class UltraScaleAlphaTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.5f;
    private static final float MIN_ALPHA = 0.38f;
 
    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        } else if (position < 0) {
            // Position -0.5 gives 0.5 * 0.5 + 0.5 = 0.75.
            float scale = (1 - MIN_SCALE) * (1 + position) + MIN_SCALE;
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else if (position == 0) {
            view.setScaleX(1);
            view.setScaleY(1);
        } else if (position <= 1) {
            float scale = (1 - MIN_SCALE) * (1 - position) + MIN_SCALE;
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else {
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
        // Alpha uses the unclamped offset: position 0.5 gives 0.69, position 1 gives 0.38, and
        // farther pages go lower.
        view.setAlpha(MIN_ALPHA+(1-MIN_ALPHA)*(1-Math.abs(position)));
    }
}
