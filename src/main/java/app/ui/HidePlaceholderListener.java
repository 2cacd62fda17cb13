package app.ui;

import android.media.MediaPlayer;
import android.widget.ImageView;

public class HidePlaceholderListener implements MediaPlayer.OnPreparedListener {
    public final ImageView imageView;

    public HidePlaceholderListener(VideoPlayClickListener videoPlayClickListener, ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Hides the loading image once the player is prepared, exposing the video. 8 is View.GONE.
     */
    @Override // android.media.MediaPlayer.OnPreparedListener
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.imageView.setVisibility(8);
    }
}
