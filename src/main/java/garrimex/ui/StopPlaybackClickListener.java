package garrimex.ui;

import android.view.View;

/**
 * Handles clicks on the video in ChatFragment.
 * When videoView is visible, stops it if it is playing and hides the main layouts.
 */
public class StopPlaybackClickListener implements View.OnClickListener {
    public final ChatFragment chat;

    public StopPlaybackClickListener(ChatFragment chat) {
        this.chat = chat;
    }

    @Override
    public void onClick(View view) {
        if (chat.videoView.getVisibility() == View.VISIBLE) {
            if (chat.videoView.isPlaying()) {
                chat.videoView.stopPlayback();
            }
            chat.hideMainLayouts();
        }
    }
}
