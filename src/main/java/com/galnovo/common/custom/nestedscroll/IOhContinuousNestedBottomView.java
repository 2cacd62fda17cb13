package com.galnovo.common.custom.nestedscroll;

/**
 * The lower part of the continuous nested scroll layout: it scrolls on after the top part has left.
 */
public interface IOhContinuousNestedBottomView extends IOhContinuousNestedScrollCommon {
    void consumeScroll(int dy);

    void smoothScrollYBy(int dy, int duration);

    void stopScroll();

    /**
     * Height of the whole content, scrolled or not.
     */
    int getContentHeight();

    int getCurrentScroll();

    int getScrollOffsetRange();
}
