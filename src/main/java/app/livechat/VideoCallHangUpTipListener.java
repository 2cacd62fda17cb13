/*
 * Click handler that shows a confirm dialog with the video hang-up tip text over the owning
 * AudiencePlayAndPushFragment's activity, using a CallDialogListener built from the fragment and
 * the integer 1.
 */
package app.livechat;

import android.view.View;

import com.galnovo.common.utils.DialogUitl;

import org.jetbrains.annotations.Nullable;

import app.res4.StringResourceIds;
import app.util2.DebouncedClickListener;
import app.util2.StringResolver;

public final class VideoCallHangUpTipListener extends DebouncedClickListener {
    public final AudiencePlayAndPushFragment owner;

    public VideoCallHangUpTipListener(AudiencePlayAndPushFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        // Nothing about the call changes here; any follow-up is left to CallDialogListener, as
        // HangUpTipClickListener does for the anchor fragment.
        DialogUitl.showConfirmDialog(owner.getActivity(), StringResolver.getString(StringResourceIds.chat_hang_up_tip_video), new CallDialogListener(owner, 1));
    }
}
