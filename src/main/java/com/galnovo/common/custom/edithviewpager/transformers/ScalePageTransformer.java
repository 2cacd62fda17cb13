package com.galnovo.common.custom.edithviewpager.transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer extends BasePageTransformer {

    /**
     * The lower bound for scaleY; pages beyond ±1 are held at this height.
     */
    private static final float MIN_SCALE = 0.6f;

    /**
     * Gives the page center's offset from the padded content center in page widths, divided by
     * 2.6; e.g. an offset of -1.3 widths gives -0.5.
     */
    private float getRealPosition(ViewPager pager, View page) {
        int currentItemPageTotalWidth = pager.getMeasuredWidth()
                - pager.getPaddingLeft()
                - pager.getPaddingRight();
        int currentItemPageOffset = page.getLeft()
                - pager.getScrollX()
                - pager.getPaddingLeft();
        float currentItemPageCenter = currentItemPageOffset
                + page.getMeasuredWidth() / 2
                - currentItemPageTotalWidth / 2.0f;
        float realOffset = currentItemPageCenter
                / (float) page.getMeasuredWidth();
        float realPositionRatio = realOffset / 2.6f;
        return realPositionRatio;
    }

    @Override
    public void transformPage(View page, float position) {
        // Only pages whose parent is a ViewPager are scaled.
        if ( page.getParent() instanceof ViewPager ) {
            float realPosition = getRealPosition((ViewPager) page.getParent(), page);
            if ( realPosition < -1 ) {
                handleInvisiblePage(page, realPosition);
            }else if ( realPosition <= 0 ) {
                handleLeftPage(page, realPosition);
            }else if ( realPosition <= 1 ) {
                handleRightPage(page, realPosition);
            }else {
                handleInvisiblePage(page, realPosition);
            }
        }
    }

    @Override
    public void handleLeftPage(View page, float position) {
        // Height is full at the center and shrinks linearly with distance: -0.25 gives 0.75, while
        // -0.5 gives 0.5, which is clamped to 0.6.
        page.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position)));
    }

    @Override
    public void handleRightPage(View page, float position) {
        page.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position)));
    }

    @Override
    public void handleInvisiblePage(View page, float position) {
        page.setScaleY(MIN_SCALE);
    }
}
