/*
 * Hides the session's cover image once the player reports a video size, as a second path besides
 * RenderingStartListener. INVISIBLE keeps the cover's space in the layout, and a cover that is
 * already hidden is left alone.
 */
package app.video.player;

import android.view.View;

import com.aliyun.player.IPlayer;

public class VideoSizeChangedListener implements IPlayer.OnVideoSizeChangedListener {
    public final PlayerSession session;

    public VideoSizeChangedListener(PlayerSession playerSession) {
        this.session = playerSession;
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        if (session.coverView != null && session.coverView.getVisibility() == View.VISIBLE) {
            session.coverView.setVisibility(View.INVISIBLE);
        }
    }


}
