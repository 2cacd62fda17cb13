/*
 * Runs after the start screen's avatar upload. On success, it records the first item's remote
 * name, then closes the loading dialog. It then opens the guide screen with nickname, sex,
 * birthday and avatar as extras, and finishes the start screen.
 */
package app.callback;

import android.app.Dialog;
import android.content.Intent;

import com.galnovo.main.activity.NewGuideActivity;
import com.galnovo.main.activity.NewStartActivity;

import java.util.List;

import upload.UploadCallback;
import upload.UploadItem;

//头像上传/保存信息的回调
public class NewStartUploadListener implements UploadCallback {

    private final NewStartActivity activity;

    public NewStartUploadListener(NewStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<UploadItem> results, boolean success) {
        // On failure, avatarUrl keeps its earlier value, and that value is still forwarded to the
        // guide.
        if (success && results != null && results.size() > 0) {
            activity.avatarUrl = results.get(0).remoteName;
        }
        Dialog loadingDialog = activity.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The screen moves on to the guide whether or not the upload succeeded.
        Intent intent = new Intent(activity.mContext, NewGuideActivity.class);
        intent.putExtra("user_nickname", activity.nickname);
        intent.putExtra("sex", activity.gender);
        intent.putExtra("birthday", activity.birthday);
        intent.putExtra("avatar", activity.avatarUrl);
        activity.startActivity(intent);
        activity.finish();
    }
}
