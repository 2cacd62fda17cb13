/*
 * Receives the result of the voice upload. On success, the first item's remote name becomes the
 * activity's voice introduction and the auth form is submitted. On failure, the loading dialog is
 * dismissed.
 */
package app.callback;

import upload.UploadCallback;
import upload.UploadItem;

import com.galnovo.main.activity.AuthActivity;

import java.util.List;

public class AuthFinishListener implements UploadCallback
{
    public final AuthActivity activity;


    @Override
    public void onFinish(List<UploadItem> result, boolean success)
    {
        if (success)
        {
            // Only the first item is read; a null or empty result submits nothing and leaves the
            // dialog open.
            if ((result != null) && (result.size() > 0))
            {
                this.activity.voiceIntroduction = result.get(0).remoteName;
                AuthActivity.submitAuth(this.activity);
            }
            return;
        }
        if (this.activity.loadingDialog != null)
        {
            this.activity.loadingDialog.dismiss();
        }
    }

    public AuthFinishListener(AuthActivity activity)
    {
        this.activity = activity;
    }
}
