/*
 * Debounced click handler tied to one FeedHeadView; on a click it only checks that the head view's
 * clickListener is non-null and takes no other action.
 */
package com.galnovo.dynamic.views;

import android.view.View;

import java.util.Objects;

import app.util2.DebouncedClickListener;

public class FeedHeadEmptyClickListener extends DebouncedClickListener {
    private final FeedHeadView headView;

    public FeedHeadEmptyClickListener(FeedHeadView headView) {
        super();
        this.headView = headView;
    }

    @Override
    public void onNoDoubleClick(View v) {
        if (headView.clickListener != null) {
            Objects.requireNonNull(headView.clickListener);
        }
    }
}
