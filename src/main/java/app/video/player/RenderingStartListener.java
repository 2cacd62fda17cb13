/*
 * When the first frame renders, hides the cover image of the host's video item so the video shows
 * through. It then records a content view event with the milliseconds since the session's
 * startTime and the video's href.
 */
package app.video.player;

import android.view.View;
import android.widget.ImageView;

import com.aliyun.player.IPlayer;

import app.event2.ContentViewEvent;
import app.report.EventTracker;

public class RenderingStartListener implements IPlayer.OnRenderingStartListener {
    public final PlayerSession session;

    public RenderingStartListener(PlayerSession playerSession) {
        this.session = playerSession;
    }

    @Override
    public void onRenderingStart() {
        PlayerSession.Host host = session.host;
        if (host != null) {
            // The host is cast to VideoPlayViewHolder to reach the item whose cover is hidden.
            VideoItemView videoItem = ((VideoPlayViewHolder) host).videoItem;
            if (videoItem != null) {
                ImageView cover = videoItem.coverView;
                // INVISIBLE rather than GONE keeps the cover's space in the layout; the check
                // skips the call when the cover is already hidden, for example by
                // VideoSizeChangedListener.
                if (cover != null && cover.getVisibility() == View.VISIBLE) {
                    videoItem.coverView.setVisibility(View.INVISIBLE);
                }
            }
        }

        ContentViewEvent firstFrameEvent = new ContentViewEvent(
                "01010000000",
                String.valueOf(System.currentTimeMillis() - session.startTime),
                "",
                session.video != null && session.video.getHref() != null
                        ? session.video.getHref()
                        : ""
        );
        EventTracker.recordEvent(firstFrameEvent);
    }

}
