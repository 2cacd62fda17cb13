/*
 * Closes the media panel on click: if the media view is visible, playback is stopped first when
 * media is playing, then the panel is hidden; otherwise the click does nothing.
 */
package app.chat.callbacks;

import android.view.View;

import com.ljoy.chatbot.ChatMainActivity;

public class MediaCloseClickListener implements View.OnClickListener {
    private final ChatMainActivity activity;

    public MediaCloseClickListener(ChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mediaView.getVisibility() == View.VISIBLE) {
            if (activity.mediaView.isPlaying()) {
                activity.mediaView.stopPlayback();
            }
            activity.hidePanel();
        }
    }
}
