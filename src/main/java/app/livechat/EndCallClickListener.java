/*
 * Click handler whose only action is calling switchCamera on the owning
 * ChatV2AnchorPlayAndPushFragment.
 */
package app.livechat;

import android.view.View;

import org.jetbrains.annotations.Nullable;

import app.util2.DebouncedClickListener;

public final class EndCallClickListener extends DebouncedClickListener {
    public final ChatV2AnchorPlayAndPushFragment owner;

    public EndCallClickListener(ChatV2AnchorPlayAndPushFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        // Same action as GoBackClickListener, which targets an AudiencePlayAndPushFragment.
        owner.switchCamera();
    }
}
