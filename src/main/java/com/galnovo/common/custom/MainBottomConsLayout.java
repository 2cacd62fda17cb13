/*
 * Builds one bottom-bar tab in code: an icon centred in the layout and a badge text view pinned
 * beside the icon's top edge. setIconRes supplies the picture. setCheck drives the selected state
 * that selector drawables respond to. Callers fill and show the badge through getRedPointTv.
 */
package com.galnovo.common.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util2.DimenUtils;

/**
 * One tab of the main screen's bottom bar: an icon that is selected while the tab is checked, and
 * an unread badge at its top right corner (hidden until a count is set).
 */
public class MainBottomConsLayout extends ConstraintLayout {

    public ImageView iconView;
    public TextView redPointTv;
    public boolean checked;

    public MainBottomConsLayout(Context context) {
        this(context, null);
    }

    public MainBottomConsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = DimenUtils.dp2px(28);
        iconView = new ImageView(context);
        iconView.setId(View.generateViewId());
        // The icon is constrained to all four parent edges, so it is centred both ways; its width
        // follows the drawable.
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
        iconParams.topToTop = LayoutParams.PARENT_ID;
        iconParams.bottomToBottom = LayoutParams.PARENT_ID;
        iconParams.startToStart = LayoutParams.PARENT_ID;
        iconParams.endToEnd = LayoutParams.PARENT_ID;
        iconParams.topMargin = DimenUtils.dp2px(8);
        iconParams.bottomMargin = DimenUtils.dp2px(8);
        addView(iconView, iconParams);

        redPointTv = new TextView(context);
        redPointTv.setTextColor(Color.WHITE);
        redPointTv.setTextSize(10);
        redPointTv.setGravity(Gravity.CENTER);
        redPointTv.setBackgroundColor(Color.RED);
        // The badge is INVISIBLE rather than GONE, so it still takes its space in layout. Nothing
        // in this class makes it visible.
        redPointTv.setVisibility(INVISIBLE);
        LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pointParams.topToTop = iconView.getId();
        pointParams.startToEnd = iconView.getId();
        addView(redPointTv, pointParams);
    }

    public void setIconRes(int icon) {
        iconView.setImageResource(icon);
    }

    public TextView getRedPointTv() {
        return redPointTv;
    }

    /**
     * Both the icon and the layout itself are selected, so selector drawables on either one follow
     * the tab. checked keeps the same value for getCheck.
     */
    public void setCheck(boolean check) {
        checked = check;
        iconView.setSelected(check);
        setSelected(check);
    }

    public boolean getCheck() {
        return checked;
    }
}
