/*
 * Turns ViewPager's horizontal paging into vertical movement by undoing the horizontal offset and
 * shifting each page by its height instead.
 */
package com.galnovo.common.custom.ultraviewpager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class UltraVerticalTransformer implements ViewPager.PageTransformer {
    /**
     * Holds the offset of whichever page was transformed last.
     */
    private float yPosition;
    public float getPosition() {
        return yPosition;
    }

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(page.getWidth() * -position);
        yPosition = position * page.getHeight();
        page.setTranslationY(yPosition);
    }
}
