/*
 * Shows a list of ImpressBean tags as chips, each an ImpressTextView, that flow left to right and
 * wrap into new rows. showData rebuilds the chips. onMeasure and onLayout apply the same wrapping
 * rule with the same gap, so the measured height matches where the chips are finally placed. The
 * gap is 8dp, used both between chips in a row and between rows.
 */
package com.galnovo.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.galnovo.common.bean.ImpressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen tags of a profile, one ImpressTextView chip each, laid out in rows that wrap.
 */
public class ImpressGroup extends ViewGroup {
    private final List<ImpressBean> impressBeanList = new ArrayList<>();
    private final int gap;

    public ImpressGroup(Context context) {
        this(context, null);
    }

    public ImpressGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    /**
     * Shows these tags in place of the ones shown before.
     */
    public void showData(List<ImpressBean> list) {
        // The old tags and chips are cleared before the null check, so passing null empties the
        // group.
        impressBeanList.clear();
        removeAllViews();
        if (list == null) return;
        impressBeanList.addAll(list);
        // Each chip gets horizontal padding of 1.5 × gap, which is 12dp, and vertical padding of
        // gap / 2, which is 4dp.
        int padH = gap + gap / 2;
        int padV = gap / 2;
        for (ImpressBean bean : list) {
            ImpressTextView view = new ImpressTextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            view.setPadding(padH, padV, padH, padV);
            view.setBean(bean);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The tags shown, in order.
     */
    public List<ImpressBean> getImpressBeanList() {
        // Returns a copy, so callers cannot change the list the group holds.
        return new ArrayList<>(impressBeanList);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0, rowHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The first chip in a row never wraps, even when it is wider than the row. When the
            // width is UNSPECIFIED, every chip stays in one row. For example, with maxWidth 200
            // and gap 16px, chips of 90, 90 and 50 place the second one at x = 106 (106 + 90 =
            // 196, which fits), and the third wraps because 212 + 50 > 200.
            if (x > 0 && !unbounded && x + w > maxWidth) {
                height += rowHeight + gap;
                x = 0;
                rowHeight = 0;
            }
            x += w + gap;
            // x carries one trailing gap after each chip, so widest subtracts it to get the true
            // row width.
            widest = Math.max(widest, x - gap);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // height already holds each finished row plus its gap. Adding the last row and the
        // vertical padding completes it, and resolveSize then fits the total to the parent's
        // constraint.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        int width = unbounded ? widest + getPaddingLeft() + getPaddingRight() : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Wraps under the same rule as onMeasure. Starting at the left padding and ending at
            // width minus the right padding gives the same usable width.
            if (x > getPaddingLeft() && x + w > maxRight) {
                y += rowHeight + gap;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
