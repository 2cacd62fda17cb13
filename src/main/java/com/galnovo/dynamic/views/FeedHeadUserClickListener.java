package com.galnovo.dynamic.views;

import android.view.View;

import app.adapter.DynamicFeedAdapter;
import app.event2.ChatEvent;
import app.report.EventTracker;
import app.dynamic.CurrentUserUtil;
import app.util2.DebouncedClickListener;
import app.util2.RouteNavigator;

public class FeedHeadUserClickListener extends DebouncedClickListener {
    private final FeedHeadView headView;

    public FeedHeadUserClickListener(FeedHeadView headView) {
        super();
        this.headView = headView;
    }

    @Override
    public void onNoDoubleClick(View v) {
        if (headView.clickListener != null) {
            DynamicFeedAdapter.HeadListener headListener = (DynamicFeedAdapter.HeadListener) headView.clickListener;
            // Opens the poster's home page only if the poster has an id and is neither the
            // signed-in user nor the adapter's currentUid. clickListener must be a
            // DynamicFeedAdapter.HeadListener.
            if (headListener.user.getUid() != null && !CurrentUserUtil.isCurrentUser(headListener.user.getUid()) && !headListener.user.getUid().equals(headListener.adapter.currentUid)) {
                EventTracker.recordEvent(new ChatEvent("01010020101", headListener.user.getUid() != null ? headListener.user.getUid() : "", 14));
                RouteNavigator.openUserHome(headListener.user.getUid(), false, "DynamicFeedAdapter");
            }
        }
    }
}
