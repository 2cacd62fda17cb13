/*
 * Click handler whose only action is calling switchCamera on the owning
 * AudiencePlayAndPushFragment.
 */
package app.livechat;

import android.view.View;

import org.jetbrains.annotations.Nullable;

import app.util2.DebouncedClickListener;

public final class GoBackClickListener extends DebouncedClickListener {
    public final AudiencePlayAndPushFragment owner;

    public GoBackClickListener(AudiencePlayAndPushFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        // The clicked view is ignored; EndCallClickListener does the same for the anchor fragment.
        owner.switchCamera();
    }
}
