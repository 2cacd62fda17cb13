package app.ui;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

public class HidePlaceholderListener implements MediaPlayer.OnPreparedListener {
    public final ImageView imageView;

    public HidePlaceholderListener(VideoPlayClickListener videoPlayClickListener, ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Hides the loading image once the player is prepared, exposing the video.
     */
    @Override // android.media.MediaPlayer.OnPreparedListener
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.imageView.setVisibility(View.GONE);
    }
}
