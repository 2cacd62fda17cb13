/*
 * Keeps one lazily built MediaPlayer and reuses it for every clip, tracking two flags, playing and
 * paused, that pause, resume and stop check before touching the player. play resets the player,
 * sets the source and prepares asynchronously, and the prepared callback starts the sound.
 * Completion, a playback error and a source that cannot be set all end in onPlayEndListener. stop
 * and release do not. After release the next play builds a fresh player.
 */
package com.galnovo.im.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Plays one voice clip at a time (a local path or a URL) with a MediaPlayer. play starts a clip
 * from the beginning, pause/resume hold and continue it, stop ends it without notifying, and the
 * end of a clip calls onPlayEndListener.
 */
public class VoiceMediaPlayerUtil {

    public interface OnPlayEndListener {
        void onPlayEnd();
    }

    public final Context context;
    /**
     * Created on the first play and reused afterwards; release nulls it again.
     */
    public MediaPlayer mediaPlayer;
    public OnPlayEndListener onPlayEndListener;
    /** True while a clip is sounding. */
    public boolean playing;
    /** True while a started clip is paused. */
    public boolean paused;

    public VoiceMediaPlayerUtil(Context context) {
        this.context = context;
    }

    /** Plays the clip from its start, stopping any clip already playing. */
    public void play(String path) {
        // stop resets the player to its idle state, which setDataSource needs; without it a second
        // play on the same player would throw.
        stop();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Starting here rather than after prepareAsync means playing stays false while
                    // the clip loads, so pause does nothing during that gap.
                    mp.start();
                    playing = true;
                    paused = false;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playing = false;
                    paused = false;
                    if (onPlayEndListener != null) {
                        onPlayEndListener.onPlayEnd();
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    playing = false;
                    paused = false;
                    if (onPlayEndListener != null) {
                        onPlayEndListener.onPlayEnd();
                    }
                    // Returning true marks the error handled, so MediaPlayer does not also call
                    // the completion listener and onPlayEnd fires once.
                    return true;
                }
            });
        }
        try {
            mediaPlayer.setDataSource(path);
            // Non-blocking, which suits a URL path; the prepared listener above takes over when
            // loading ends.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // Returns the player to idle after a failed source so the next play can set a new one.
            mediaPlayer.reset();
            if (onPlayEndListener != null) {
                onPlayEndListener.onPlayEnd();
            }
        }
    }

    public void pause() {
        if (mediaPlayer != null && playing) {
            mediaPlayer.pause();
            playing = false;
            paused = true;
        }
    }

    public void resume() {
        if (mediaPlayer != null && paused) {
            mediaPlayer.start();
            playing = true;
            paused = false;
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            try {
                // Only a started or paused player is stopped; for any other state stop is skipped
                // and reset alone returns it to idle.
                if (playing || paused) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.reset();
        }
        playing = false;
        paused = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Clears the listener first, so nothing is notified after release, then stops and frees the
     * player.
     */
    public void release() {
        onPlayEndListener = null;
        if (mediaPlayer != null) {
            stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
