/*
 * A row with a check icon and a title, used for choosing a language. The caller fills it through
 * fillView, which sets the text and switches the title colour and icon between the selected and
 * unselected styles.
 */
package com.galnovo.main.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res3.ColorRes;
import app.res3.DrawableIds;
import app.res3.ViewIds;
import app.res3.LayoutRes;

/**
 *
 * 选择語言itemView
 *
 */
public class CheckLanguageIItemView extends LinearLayout {

    private ImageView checkImg;//選中按钮
    private TextView checkTv;//标题

    /**
     * 设置选中样式
     */
    private void setCheckStyle(boolean isCheck) {
        if (isCheck) {
            checkTv.setTextColor(getContext().getColor(ColorRes.color_FE3052));
            checkImg.setImageResource(DrawableIds.single_check_box_selected_logo_black);
        } else {
            checkTv.setTextColor(getContext().getColor(ColorRes.oye_blank));
            checkImg.setImageResource(DrawableIds.single_check_box_unselected_logo_black);
        }
    }

    public CheckLanguageIItemView( Context context,
                                   AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated layout to this LinearLayout, so both
        // child views are found inside it. fillView needs them, so the layout must contain both
        // ids.
        View root = LayoutInflater.from(context).inflate(LayoutRes.item_single_check_box,this);
        checkImg = root.findViewById(ViewIds.single_check_box_item_checkBox);
        checkTv = root.findViewById(ViewIds.single_check_box_item_title);
    }

    public void fillView(String text, boolean isCheck) {
        checkTv.setText(text);
        setCheckStyle(isCheck);
    }
}
