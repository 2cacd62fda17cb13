/*
 * Runs after a permission request raised from the chat input bar and reaches the activity through
 * RoomPresenterListener. When access is granted it switches the input area according to the voice
 * toggle's selected state. When it is denied and the first flow list has entries, it shows the
 * settings dialog.
 */
package app.chatroom;

import android.view.View;

import java.util.List;

import app.base.ResultCallback;
import app.chat5.ChatRoomView;
import app.dialog.CommonConfirmDialog;
import app.res.StringRes;
import app.util2.ActionDispatcher;
import app.util2.DismissAction;
import app.util2.PermissionMessages;

public class PhotoToggleCallback extends ResultCallback {
    public final RoomPresenterListener owner;

    public PhotoToggleCallback(RoomPresenterListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object object) {
        if (((Boolean) object)) {
            // The chat view exists only after the peer profile has loaded; before that, nothing
            // changes.
            ChatRoomView chatPresenter = owner.activity.chatPresenter;
            if (chatPresenter == null) {
                return;
            }
            // Switch between voice input and text input
            if (chatPresenter.voiceCircleView.isSelected()) {
                // In voice mode the keyboard and face panel are closed and the text field is
                // hidden. The record button may be absent, so it is null-checked and shown only if
                // it is not already visible.
                chatPresenter.hideKeyboard();
                chatPresenter.hideFacePanel();
                chatPresenter.inputEdit.setVisibility(View.GONE);
                if (null != chatPresenter.voiceRecordButton && chatPresenter.voiceRecordButton.getVisibility() != View.VISIBLE) {
                    chatPresenter.voiceRecordButton.setVisibility(View.VISIBLE);
                }
            } else {
                // In text mode the record button, if present, is hidden and the text field is
                // shown; the keyboard is not opened here.
                if (null != chatPresenter.voiceRecordButton && chatPresenter.voiceRecordButton.getVisibility() == View.VISIBLE) {
                    chatPresenter.voiceRecordButton.setVisibility(View.GONE);
                }
                chatPresenter.inputEdit.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDetails(Object object, List flowLists) {
        // The denied dialog follows the same rule as the image permission dialog but uses
        // DismissAction.DISMISS_2.
        if (!(Boolean) object && ((List) flowLists.get(0)).size() > 0) {
            final CommonConfirmDialog dialog = CommonConfirmDialog.newInstance(owner.activity.getString(StringRes.permission_setting_tip), PermissionMessages.buildPermissionMessage(flowLists), owner.activity.getString(StringRes.cancel), owner.activity.getString(StringRes.main_me_v2_item_title_setting), DismissAction.DISMISS_2, new ActionDispatcher(PhotoToggleCallback.this));
            dialog.show(owner.activity.getSupportFragmentManager(), "ShowPhoto");
        }
    }
}
