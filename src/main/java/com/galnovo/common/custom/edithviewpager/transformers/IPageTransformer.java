package com.galnovo.common.custom.edithviewpager.transformers;

import android.view.View;

/**
 * What a page transformer does with a page left of the centre, right of it, or out of sight.
 */
public interface IPageTransformer {
    void handleInvisiblePage(View page, float position);

    void handleLeftPage(View page, float position);

    void handleRightPage(View page, float position);
}
