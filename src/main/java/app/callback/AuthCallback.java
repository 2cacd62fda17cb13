/*
 * Handles the reply to the auth submission. When the request ends, the activity's loading dialog
 * is dismissed. On code 0 the screen closes if storage, camera and audio permissions are all held;
 * otherwise the presenter asks for them. AuthPermissionCallback then closes the screen once that
 * request returns a result.
 */
package app.callback;

import app.util2.RouteNavigator;
import app.util2.ToastUtil;

import com.galnovo.common.http.HttpCallback;
import com.galnovo.main.activity.AuthActivity;

public class AuthCallback extends HttpCallback
{
    public final AuthActivity activity;

    @Override
    public void onFinish()
    {
        if (this.activity.loadingDialog != null)
        {
            this.activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(int code, String msg, String[] info)
    {
        if (code == 0)
        {
            // All four checks must pass; missing even one sends the whole set of four to the
            // permission request below.
            if ((RouteNavigator.hasPermission(this.activity.mContext, "android.permission.READ_EXTERNAL_STORAGE")) && (RouteNavigator.hasPermission(this.activity.mContext, "android.permission.WRITE_EXTERNAL_STORAGE")) && (RouteNavigator.hasPermission(this.activity.mContext, "android.permission.CAMERA")) && (RouteNavigator.hasPermission(this.activity.mContext, "android.permission.RECORD_AUDIO")))
            {
                this.activity.finish();
            }
            else
            {
                this.activity.presenter.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, new AuthPermissionCallback(this.activity));
            }
        }
        // The server message is shown for every code, success or not.
        ToastUtil.showText(msg);
    }

    public AuthCallback(AuthActivity activity)
    {
        this.activity = activity;
    }
}
