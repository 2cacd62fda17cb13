/*
 * Click handler that asks for confirmation first: it shows a confirm dialog with the video hang-up
 * tip text and hands the owning ChatV2AnchorPlayAndPushFragment to the dialog's
 * HangUpDialogCallback.
 */
package app.livechat;

import android.view.View;

import com.galnovo.common.utils.DialogUitl;

import org.jetbrains.annotations.Nullable;

import app.res4.StringResourceIds;
import app.util2.DebouncedClickListener;
import app.util2.StringResolver;

public final class HangUpTipClickListener extends DebouncedClickListener {
    public final ChatV2AnchorPlayAndPushFragment owner;

    public HangUpTipClickListener(ChatV2AnchorPlayAndPushFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        // The owner's activity hosts the dialog. Nothing about the call changes here; any
        // follow-up is left to HangUpDialogCallback.
        DialogUitl.showConfirmDialog(owner.getActivity(), StringResolver.getString(StringResourceIds.chat_hang_up_tip_video), new HangUpDialogCallback(owner, 1));
    }
}
