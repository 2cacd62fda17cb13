/*
 * Gives each ViewPager page a depth look by shrinking it, turning it about the vertical axis and
 * pulling it toward the centre, in proportion to its offset.
 */
package com.galnovo.common.custom.ultraviewpager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class UltraDepthScaleTransformer implements ViewPager.PageTransformer {
    private static final float MAX_ROTATION = 30f;
    private static final float MIN_SCALE = 0.5f;
 
    @Override
    public void transformPage(View page, float position) {
        // Position 0.5 gives 0.5 + 0.5 * 0.5 = 0.75, and position 0 gives 1.
        float scale = MIN_SCALE + ((1 - MIN_SCALE) * (1 - Math.min(Math.abs(position), 1)));
        float rotation = MAX_ROTATION * Math.abs(position);

         // Pages beyond position 1 stay at the minimum scale.
         if (position <= 0f) {
             // Pulls the page toward the centre by 19% of its width per page of offset, so
             // position -1 moves it right by 0.19 * width.
             page.setTranslationX(page.getWidth() * -position*0.19f);
             page.setPivotY(page.getHeight() * 0.5f);
             page.setPivotX(page.getWidth() * 0.5f);
             page.setScaleX(scale);
             page.setScaleY(scale);
             page.setRotationY(rotation);
        } else {
             page.setTranslationX(page.getWidth() * -position*0.19f);
             page.setPivotY(page.getHeight() * 0.5f);
             page.setPivotX(page.getWidth() * 0.5f);
             page.setScaleX(scale);
             page.setScaleY(scale);
             // Only the rotation sign differs from the other branch, so pages on opposite sides
             // turn opposite ways.
             page.setRotationY(-rotation);
        }
    }
}
