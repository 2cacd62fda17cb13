package com.galnovo.common.custom.nestedscroll;

import android.os.Bundle;
import android.view.View;

/**
 * What the continuous nested scroll layout asks of each of its scrolling parts.
 */
public interface IOhContinuousNestedScrollCommon {
    int SCROLL_STATE_IDLE = 0;
    int SCROLL_STATE_DRAGGING = 1;
    int SCROLL_STATE_SETTLING = 2;

    void saveScrollInfo(Bundle bundle);

    void restoreScrollInfo(Bundle bundle);

    void injectScrollNotifier(OnScrollNotifier notifier);

    /**
     * A part tells the layout where its own scroll is: current of range.
     */
    interface OnScrollNotifier {
        void notify(int current, int scrollRange);

        void onScrollStateChange(View view, int newScrollState);
    }
}
