/*
 * Click handler that asks its ChatV2AnchorPlayAndPushFragment to show the gift dialog with no
 * listener attached.
 */
package app.livechat;

import android.view.View;

import org.jetbrains.annotations.Nullable;

import app.util2.DebouncedClickListener;

public final class ClearCallClickListener extends DebouncedClickListener {
    public final ChatV2AnchorPlayAndPushFragment owner;

    public ClearCallClickListener(ChatV2AnchorPlayAndPushFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        // Null is passed where TopUpBalanceClickListener supplies a GiftListener.
        owner.showGiftDialog(null);
    }
}
