/*
 * Click handler that calls swapViews on the owning ChatV2AnchorPlayAndPushFragment and does
 * nothing more.
 */
package app.livechat;

import android.view.View;

import org.jetbrains.annotations.Nullable;

import app.util2.DebouncedClickListener;

public final class HangUpClickListener extends DebouncedClickListener {
    public final ChatV2AnchorPlayAndPushFragment owner;

    public HangUpClickListener(ChatV2AnchorPlayAndPushFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        // VideoCallEndClickListener does the same for AudiencePlayAndPushFragment.
        owner.swapViews();
    }
}
