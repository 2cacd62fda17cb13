/*
 * Click handler that flips the mute state of the owning AudiencePlayAndPushFragment.
 */
package app.livechat;

import android.view.View;

import org.jetbrains.annotations.Nullable;

import app.util2.DebouncedClickListener;

public final class VideoCallToggleClickListener extends DebouncedClickListener {
    public final AudiencePlayAndPushFragment owner;

    public VideoCallToggleClickListener(AudiencePlayAndPushFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        BasePlayAndPushFragment fragment = owner;
        // The field is flipped before setMute, so the call gets the new state; for example, muted
        // false becomes true and setMute(true) runs.
        fragment.muted = !fragment.muted;
        fragment.setMute(fragment.muted);
    }
}
