/*
 * Runs when the player draws its first frame. It calls the view's FeedListener if one is set, then
 * records a content-view event with the milliseconds since playView.playStartTime. A null url is
 * reported as an empty string.
 */
package com.galnovo.dynamic.views;

import com.aliyun.player.IPlayer;

import app.event2.ContentViewEvent;
import app.report.EventTracker;

public class FeedPlayRenderingStartListener implements IPlayer.OnRenderingStartListener {
    private final FeedPlayView playView;

    public FeedPlayRenderingStartListener(FeedPlayView playView) {
        this.playView = playView;
    }


    @Override
    public void onRenderingStart() {
        if (playView.feedListener != null) playView.feedListener.onStart();
        EventTracker.recordEvent(new ContentViewEvent("01010000000", String.valueOf(System.currentTimeMillis() - playView.playStartTime), "", playView.url == null ? "" : playView.url));
    }
}
