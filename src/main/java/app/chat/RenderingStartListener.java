package app.chat;

import android.view.View;

import app.event2.ContentViewEvent;
import app.report.EventTracker;

import com.aliyun.player.IPlayer;

/**
 * On the first rendered frame, hides the cover and reports the time elapsed since
 * prepareStartTime.
 */
public class RenderingStartListener implements IPlayer.OnRenderingStartListener {
    public final FeedVideoPlayerView player;

    public RenderingStartListener(FeedVideoPlayerView player) {
        this.player = player;
    }

    @Override
    public void onRenderingStart() {
        // Check if the cover image exists and is currently visible
        if (this.player.coverImage != null) {
            // INVISIBLE keeps the cover's layout space, so the views around it are not re-laid
            // out.
            if (this.player.coverImage.getVisibility() == View.VISIBLE) {
                // Hide the cover image by setting its visibility to invisible
                this.player.coverImage.setVisibility(View.INVISIBLE);
            }
        }

        // Calculate the render time and wrap it in a ContentViewEvent
        ContentViewEvent renderEvent = new ContentViewEvent(
                "01010000000",
                String.valueOf(System.currentTimeMillis() - this.player.prepareStartTime),
                "",
                ""
        );

        // Record the event for analytics
        EventTracker.recordEvent(renderEvent);
    }
}
