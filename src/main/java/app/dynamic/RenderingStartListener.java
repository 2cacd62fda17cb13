/*
 * Reacts to the player's first rendered frame by hiding the activity's loading view and recording
 * a content-view event. The event carries the page code, the milliseconds since
 * activity.elapsedTime, and the video URL.
 */
package app.dynamic;

import android.view.View;

import com.aliyun.player.IPlayer;
import com.galnovo.dynamic.activity.DynamicVideoPlayActivity;

import app.event2.ContentViewEvent;
import app.report.EventTracker;

public class RenderingStartListener implements IPlayer.OnRenderingStartListener {
    public final DynamicVideoPlayActivity activity;

    public RenderingStartListener(DynamicVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRenderingStart() {

        activity.loadingView.setVisibility(View.GONE);

        // 录内容展示事件
        ContentViewEvent contentViewEvent = new ContentViewEvent(
                activity.pageType == -1 ?
                        "01010020000" : "01010070401",

                String.valueOf(System.currentTimeMillis() - activity.elapsedTime),
                "",
                activity.videoUrl);
        // Page code and elapsed time come from the same pageType == -1 switch and clock difference
        // that the completion listener uses.
        EventTracker.recordEvent(contentViewEvent);
    }
}
