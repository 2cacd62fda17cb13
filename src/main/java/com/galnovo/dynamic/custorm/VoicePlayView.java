/*
 * Shows a voice clip's length and drives its playback through a VoiceMediaPlayerUtil, which is
 * either handed in or created on the first tap. onClick picks pause, resume or a fresh play from
 * the player's current state. release and resetView drop the player, so the next tap creates a new
 * one.
 */
package com.galnovo.dynamic.custorm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.galnovo.im.utils.VoiceMediaPlayerUtil;

/**
 * A recorded voice with its length ("12\""); a tap plays it, pauses it or goes on from the pause.
 */
public class VoicePlayView extends TextView implements View.OnClickListener {
    public VoiceMediaPlayerUtil player;
    public String voicePath;
    public int voiceLength;

    public VoicePlayView(Context context) {
        this(context, null);
    }

    public VoicePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // The padding is 24 raw pixels on each side, not density-scaled.
        setPadding(24, 24, 24, 24);
        setOnClickListener(this);
    }

    public void setVoiceMediaPlayerUtil(VoiceMediaPlayerUtil util) {
        player = util;
    }

    public void setVoiceInfo(int length, String path) {
        voiceLength = length;
        voicePath = path;
        setText(length + "\"");
    }

    @Override
    public void onClick(View v) {
        // Until setVoiceInfo supplies a path, taps do nothing and no player is created.
        if (voicePath == null) {
            return;
        }
        if (player == null) {
            player = new VoiceMediaPlayerUtil(getContext());
        }
        // The order matters: playing pauses, paused resumes, and only an idle player starts again
        // from voicePath.
        if (player.isPlaying()) {
            player.pause();
        } else if (player.isPaused()) {
            player.resume();
        } else {
            player.play(voicePath);
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
        }
        // The field is cleared whether or not it was set, so even a util handed in through
        // setVoiceMediaPlayerUtil is dropped here.
        player = null;
    }

    /** Back to no voice: playback stopped, length cleared. */
    public void resetView() {
        release();
        voicePath = null;
        voiceLength = 0;
        setText("");
    }
}
