/*
 * When the voice player reports that playback has ended, this resets the owning record dialog's
 * audition state. It clears the playing flag, shows the record and delete controls again, and
 * restores the audition label and play icon.
 */
package app.dynamic.voice2;

import android.view.View;
import com.galnovo.im.utils.VoiceMediaPlayerUtil;

import app.res2.StringResources;
import app.util2.StringResolver;

/**
 * Restores the record dialog's controls and stops the playback tick when audition playback ends.
 */
public class PlaybackEndListener implements VoiceMediaPlayerUtil.OnPlayEndListener {

    public final VoiceRecordDialog host;

    public PlaybackEndListener(VoiceRecordDialog host) {
        this.host = host;
    }

    @Override
    public void onPlayEnd() {
        host.isPlaying = false;
        if (host.recordLayout != null) {
            host.recordLayout.setVisibility(View.VISIBLE);
        }
        if (host.deleteButton != null) {
            host.deleteButton.setVisibility(View.VISIBLE);
        }
        host.playButton.setLeftDrawable(host.playIcon);
        host.playButton.setText(StringResolver.resolve(StringResources.voice_audition));
        // Removing pending what-1 messages stops the dialog's one-second playback tick; otherwise
        // it would keep advancing playedSeconds after the clip ended.
        host.timerHandler.removeMessages(1);
        // Rewinds the counter so the next audition counts from zero.
        host.playedSeconds = 0;
    }
}
