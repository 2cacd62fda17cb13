package com.galnovo.main.views;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A gender title of the match page: its text takes the clip colour while its tab is selected and
 * its own text colour otherwise.
 */
public class MatchClipPagerTitleView extends SimplePagerTitleView {
    private int clipColor;

    public MatchClipPagerTitleView(Context context) {
        super(context);
    }

    public int getClipColor() {
        return clipColor;
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        setSelectedColor(clipColor);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        setNormalColor(color);
    }
}
