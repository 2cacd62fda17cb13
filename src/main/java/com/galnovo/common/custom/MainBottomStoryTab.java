package com.galnovo.common.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.galnovo.common.R;

/**
 * The match tab of the bottom bar (tab 1003): a bottom tab with the match icon.
 */
public class MainBottomStoryTab extends MainBottomConsLayout {

    public MainBottomStoryTab(Context context) {
        this(context, null);
    }

    public MainBottomStoryTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIconRes(R.drawable.main_home_find_select);
    }
}
