/*
 * Plays the owner's sound once a SoundPool load finishes. It plays only when the load status is 0
 * (success) and owner.soundId is not -1. The sound plays at full volume on both channels, priority
 * 1, with no loop, at normal rate.
 */
package app.call;

import android.media.SoundPool;

import java.util.Objects;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final ImMessageHandler owner;

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        ImMessageHandler handler = this.owner;
        Objects.requireNonNull(handler);
        if (status == 0) {
            int soundId = handler.soundId;
            if (soundId != -1) {
                soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
            }
        }
    }

    public SoundLoadListener(ImMessageHandler handler) {
        owner = handler;
    }
}
