/*
 * Turns each ViewPager page's on-screen offset into a position and hands it to a supplied
 * IPageTransformer. transformPage measures the page against its parent pager through
 * getRealPosition and picks the left, right or invisible case from that value. The overridden
 * handle methods then forward to the stored transformer.
 */
package com.galnovo.common.custom.edithviewpager.transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomizePageTransformer extends BasePageTransformer {

    /**
     * Receives every handle call, so it must be non-null before the pager transforms a page.
     */
    public IPageTransformer mTransformer;

    public CustomizePageTransformer(IPageTransformer transformer) {
        mTransformer = transformer;
    }

    /**
     * Gives the page center's distance from the padded content center in page widths, divided by
     * 2.4; e.g. a 1000-wide pager with 100 padding per side and a 400-wide page at offset 0 gives
     * 0+200-400 = -200, so -0.5 and about -0.21.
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
        float realPositionRatio = realOffset / 2.4f;
        return realPositionRatio;
    }

    @Override
    public void transformPage(View page, float position) {
        // Pages outside a ViewPager get no transform, and the position argument is replaced by the
        // measured one.
        if ( page.getParent() instanceof ViewPager ) {
            float realPosition = getRealPosition((ViewPager) page.getParent(), page);
            // Values below -1 or above 1 are invisible, and exactly 0 counts as left.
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
        mTransformer.handleLeftPage(page, position);
    }

    @Override
    public void handleRightPage(View page, float position) {
        mTransformer.handleRightPage( page, position);
    }

    @Override
    public void handleInvisiblePage(View page, float position) {
        mTransformer.handleInvisiblePage(page, position);
    }
}
