/*
 * Click handler that pauses the view's player and shows the pause icon.
 */
package app.dynamic.voice;

import android.view.View;

import com.galnovo.dynamic.views.FeedPlayView;

public class PlayerResumeClickListener implements View.OnClickListener {
    public final FeedPlayView playView;

    public PlayerResumeClickListener(FeedPlayView feedPlayView) {
        this.playView=feedPlayView;
    }

    @Override
    public void onClick(View v) {
        // Acting only while the icon is GONE means a second click on a shown icon does nothing;
        // without a player the click is ignored.
        if (playView.pauseIcon.getVisibility() == View.GONE&&playView.player!=null) {
            playView.player.pause();
            playView.pauseIcon.setVisibility(View.VISIBLE);
        }
    }
}
