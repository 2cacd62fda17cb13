package com.galnovo.common.custom.edithviewpager.transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Sorts each page by its position: below -1 or above 1 out of sight, -1..0 left, 0..1 right.
 */
public abstract class BasePageTransformer implements ViewPager.PageTransformer, IPageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            handleInvisiblePage(page, position);
        } else if (position <= 0) {
            handleLeftPage(page, position);
        } else if (position <= 1) {
            handleRightPage(page, position);
        } else {
            handleInvisiblePage(page, position);
        }
    }
}
