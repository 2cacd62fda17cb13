/*
 * Click handler that hides the view's pause icon and starts the view's player.
 */
package app.dynamic.voice;

import android.view.View;

import com.galnovo.dynamic.views.FeedPlayView;

public class PlayerPauseClickListener implements View.OnClickListener {
    public final FeedPlayView playView;

    public PlayerPauseClickListener(FeedPlayView feedPlayView) {
        this.playView=feedPlayView;
    }

    @Override
    public void onClick(View v) {
        playView.pauseIcon.setVisibility(View.GONE);
        // start() is skipped when the player has not been created, but the icon is hidden either
        // way.
        if(playView.player!=null){
            playView.player.start();
        }
    }
}
