/*
 * Handles the result of a permission request made from a StoryTabFragment. A granted result opens
 * FeedPublishActivity. A denial that lists permissions shows a confirm dialog that points the user
 * to settings.
 */
package app.chat;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.galnovo.main.activity.FeedPublishActivity;

import java.util.List;

import app.base.ResultCallback;
import app.dialog.CommonConfirmDialog;
import app.res3.StringIds;
import app.util2.ActionDispatcher;
import app.util2.CloseDialogAction;
import app.util2.PermissionMessages;

public class PermissionCallback extends ResultCallback {
    public final StoryTabFragment host;

    public PermissionCallback(StoryTabFragment storyTabFragment) {
        this.host = storyTabFragment;
    }

    @Override
    public void onResult(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            Intent intent = new Intent(this.host.context, FeedPublishActivity.class);
            this.host.context.startActivity(intent);
        }
    }

    @Override
    public void onDetails(Object obj, List list) {
        // The dialog needs a non-null, non-empty list at index 0 of the details, and the result
        // object must be a Boolean.
        if (!((Boolean) obj).booleanValue() && list.get(0) != null && ((List) list.get(0)).size() > 0) {
            CommonConfirmDialog newInstance = CommonConfirmDialog.newInstance(this.host.context.getString(StringIds.permission_setting_tip), PermissionMessages.buildPermissionMessage(list), this.host.context.getString(StringIds.cancel), this.host.context.getString(StringIds.main_me_v2_item_title_setting), CloseDialogAction.CLOSE_3, new ActionDispatcher(this));
            // The host's context must be a FragmentActivity to reach its fragment manager.
            newInstance.show(((FragmentActivity) this.host.context).getSupportFragmentManager(), "ShowPhoto");
        }
    }
}
