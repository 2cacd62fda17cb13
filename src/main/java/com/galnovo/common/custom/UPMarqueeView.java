/*
 * Cycles a list of child views with marquee in and out animations, switching every 3000 ms.
 * setViews replaces the children and starts flipping. Clicks on an item are passed with the item's
 * position to the listener set at the time of the click.
 */
package com.galnovo.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import java.util.List;

import app.res5.AnimRes;

public class UPMarqueeView extends ViewFlipper {
    private Context mContext;
    //View动画时间间隔  以毫秒为单位
    private int interval = 3000;
    //View动画时间  以毫秒为单位
    private int animDuration = 500;
    //是否设置了动画时间
    private boolean isSetAnimDuration = false;
    //点击事件
    private OnItemClickListener onItemClickListener;

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * Runs after the field initializers, so interval and isSetAnimDuration already hold their
     * declared values here.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.mContext = context;

        setFlipInterval(interval);
        Animation animIn = AnimationUtils.loadAnimation(mContext, AnimRes.anim_marquee_in);
        if (isSetAnimDuration) animIn.setDuration(animDuration);
        setInAnimation(animIn);
        Animation animOut = AnimationUtils.loadAnimation(mContext, AnimRes.anim_marquee_out);
        if (isSetAnimDuration) animOut.setDuration(animDuration);
        setOutAnimation(animOut);
    }

    /**
     * 设置监听回调
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置循环滚动的View数组
     */
    public void setViews(final List<View> views) {
        // A null or empty list returns early and keeps the current children and flipping state.
        if (views == null || views.size() == 0) return;
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            // position is copied per item, so each listener reports its own index.
            final int position = i;
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) onItemClickListener.onItemClick(position, views.get(position));
                }
            });
            // addView throws if the view already has a parent, so each view is detached first.
            // removeAllViews clears every child of that parent, not only this view.
            ViewGroup p = (ViewGroup) views.get(i).getParent();
            if (p != null) {
                p.removeAllViews();
            }
            addView(views.get(i));
        }
        // Flipping starts even when the list holds a single view.
        startFlipping();
    }

    public interface OnItemClickListener {
        /**
         * 返回点击的View位置和对应View对象
         */
        void onItemClick(int position, View view);
    }
}
