package com.galnovo.main.views;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The pill behind the selected gender title: a line indicator as wide as the title, with the
 * height and radius the adapter sets.
 */
public class ChoiceGenderLinePagerIndicator extends LinePagerIndicator {
    public ChoiceGenderLinePagerIndicator(Context context) {
        super(context);
        setMode(MODE_MATCH_EDGE);
    }
}
