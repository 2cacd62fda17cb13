/*
 * Shows a tip text in a rounded bubble with a small pointer on its left, right or bottom side,
 * built from an inflated layout holding one TextView and three pointer views. The constructors
 * inflate the layout and look up the views. setProgressTips changes the text, and updateDirection
 * chooses which pointer is visible.
 */
package com.galnovo.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util2.CommonUtils;
import app.util2.DimenUtils;

import res.ColorRes;
import app.res5.LayoutIds;
import app.res5.ResourceIds;

public class TextTipLayout extends ConstraintLayout {
    private TextView centerTv;
    private ImageView leftView;
    private TristaleView rightView;
    private TristaleView bottomView;

    private void init(Context context) {
        // Inflating with this as root attaches the layout's views to this ConstraintLayout, so the
        // lookups below search the children just added.
        View rootView = LayoutInflater.from(context).inflate(LayoutIds.text_tips_layout, this);
        leftView = rootView.findViewById(ResourceIds.left_tristaleView);
        rightView = rootView.findViewById(ResourceIds.right_tristaleView);
        bottomView = rootView.findViewById(ResourceIds.bottom_tristaleView);
        centerTv = rootView.findViewById(ResourceIds.progress_tips_tv);
        // The bubble uses a 4 dp corner radius and the same colour resource that TristaleView
        // paints with, so the bubble and its pointer match.
        CommonUtils.setRoundedBackground(centerTv, DimenUtils.dp2px(4),
                getContext().getColor(ColorRes.color_FE3052));
    }

    public TextTipLayout(Context context) {
        super(context);
        init(context);
    }

    public TextTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextTipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setProgressTips(String tips) {
        centerTv.setText(tips);
    }

    /**
     * Any value other than left, right or bottom, including null, returns without changing
     * visibility. Hidden pointers use INVISIBLE, so they keep their space and the bubble does not
     * shift.
     */
    public void updateDirection(String direction) {
        if ("left".equals(direction)) {
            leftView.setVisibility(VISIBLE);
            rightView.setVisibility(INVISIBLE);
        } else if ("right".equals(direction)) {
            leftView.setVisibility(INVISIBLE);
            rightView.setVisibility(VISIBLE);
        } else if ("bottom".equals(direction)) {
            leftView.setVisibility(INVISIBLE);
            rightView.setVisibility(INVISIBLE);
            bottomView.setVisibility(VISIBLE);
            return;
        } else {
            return;
        }
        bottomView.setVisibility(INVISIBLE);
    }
}
