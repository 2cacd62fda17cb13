// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshHeader, not served
// by any registry): the view shown above the content while pulling and refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** The header is pulled into view; percent is the pulled distance over the header height. */
    void onMoving(boolean isDragging, float percent, int offset, int height);

    /** A refresh started. */
    void onStartAnimator(RefreshLayout refreshLayout, int height);

    /** The refresh ended; returns how long (ms) the header wants to stay before closing. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
