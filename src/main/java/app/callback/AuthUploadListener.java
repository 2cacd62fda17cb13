package app.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.galnovo.main.activity.AuthActivity;

import java.util.ArrayList;
import java.util.List;

import upload.UploadCallback;
import upload.UploadItem;

/**
 * Result of the auth form's image upload: the cover first, then the photo slots. On success the
 * cover's name becomes thumb and the named photos go into photos as a JSON list; a new recording
 * is uploaded next (AuthFinishListener submits), else the form is submitted at once. On failure
 * only the loading dialog is dismissed.
 */
public class AuthUploadListener implements UploadCallback {
    public final AuthActivity activity;

    public AuthUploadListener(AuthActivity authActivity) {
        this.activity = authActivity;
    }

    @Override
    public void onFinish(List<UploadItem> result, boolean success) {
        if (success && result != null && result.size() > 0) {
            activity.thumb = result.get(0).remoteName;
            List<String> names = new ArrayList<>();
            for (int i = 1; i < result.size(); i++) {
                String name = result.get(i).remoteName;
                if (!TextUtils.isEmpty(name)) {
                    names.add(name);
                }
            }
            activity.photos = JSON.toJSONString(names);
            if (activity.voiceData != null && activity.voiceData.file != null && activity.imageList != null) {
                activity.uploader.upload(activity.imageList, true, new AuthFinishListener(activity));
            } else {
                AuthActivity.submitAuth(activity);
            }
            return;
        }
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
