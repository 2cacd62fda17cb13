/*
 * Reacts to the permission request started by AuthCallback. Any result closes the auth screen.
 * When the request did not finish and its first list holds denials, a confirm dialog explains the
 * missing permissions and offers settings.
 */
package app.callback;

import app.base.ResultCallback;
import app.res.StringRes;
import app.util2.ActionDispatcher;
import app.util2.DismissAction;
import app.util2.PermissionMessages;
import app.dialog.CommonConfirmDialog;

import com.galnovo.main.activity.AuthActivity;

import java.util.List;

public class AuthPermissionCallback extends ResultCallback
{
    public final AuthActivity activity;

    @Override
    public void onResult(Object data)
    {
        Boolean granted = (Boolean) data;
        // The screen is closed whether or not the permissions were granted.
        this.activity.finish();
    }

    @Override
    public void onDetails(Object finish, List denied)
    {
        // denied.get(0) must be a List; the dialog shows only when finish is false and that first
        // list is non-empty.
        if ((!((Boolean) finish).booleanValue()) && (((List) denied.get(0)).size() > 0))
        {
            CommonConfirmDialog.newInstance(this.activity.getString(StringRes.permission_setting_tip), PermissionMessages.buildPermissionMessage(denied), this.activity.getString(StringRes.cancel), this.activity.getString(StringRes.main_me_v2_item_title_setting), DismissAction.DISMISS_4, new ActionDispatcher(this)).show(this.activity.getSupportFragmentManager(), "ShowPhoto");
        }
    }

    public AuthPermissionCallback(AuthActivity activity)
    {
        this.activity = activity;
    }
}
