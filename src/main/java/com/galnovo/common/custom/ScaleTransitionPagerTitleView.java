/*
 * A pager title that adds scaling and fake bold text to the color transition of its superclass.
 * onEnter and onLeave map the transition percent linearly to a scale between mMinScale and 1, and
 * flip bold at 0.5. setBlod changes the paint only when the bold state actually changes.
 */
package com.galnovo.common.custom;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private boolean mBlod;
    private float mMinScale = 0.8f;
    private boolean mSlect;

    private void setBlod(boolean bold) {
        if (this.mBlod != bold) {
            this.mBlod = bold;
            getPaint().setFakeBoldText(bold);
        }
    }

    public float getMinScale() {
        return this.mMinScale;
    }

    // Grows from the minimum scale to full size and turns bold past the halfway point
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        float minScaleX = this.mMinScale;
        // At the default 0.8, an enterPercent of 0.5 gives 0.8 + 0.2 × 0.5 = 0.9 and turns bold
        // on.
        setScaleX(minScaleX + ((1.0f - minScaleX) * enterPercent));
        float minScaleY = this.mMinScale;
        setScaleY(minScaleY + ((1.0f - minScaleY) * enterPercent));
        setBlod(((double) enterPercent) >= 0.5d);
    }

    // Shrinks from full size to the minimum scale and drops bold past the halfway point
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        float minScaleX = this.mMinScale;
        // At the default 0.8, a leavePercent of 0.25 gives (0.8 − 1) × 0.25 + 1 = 0.95, and the
        // text stays bold because 0.25 is under 0.5.
        setScaleX(((minScaleX - 1.0f) * leavePercent) + 1.0f);
        float minScaleY = this.mMinScale;
        setScaleY(((minScaleY - 1.0f) * leavePercent) + 1.0f);
        setBlod(((double) leavePercent) < 0.5d);
    }

    /**
     * Takes effect on the next onEnter or onLeave, and the current scale is left as it is.
     */
    public void setMinScale(float minScale) {
        this.mMinScale = minScale;
    }

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }
}
