package com.galnovo.common.custom.edithviewpager.transformers;

import android.view.View;

public class DefaultPageTransformer extends BasePageTransformer {
    /**
     * All handlers are empty, so this class never changes a page's transform.
     */
    @Override
    public void handleInvisiblePage(View page,float position) {

    }

    @Override
    public void handleLeftPage(View page,float position) {

    }

    @Override
    public void handleRightPage(View page,float position) {

    }
}
