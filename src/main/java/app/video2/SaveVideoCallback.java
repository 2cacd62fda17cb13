/*
 * Continues publishing after the upload. When uploadType is 3 it deletes both local files. Then,
 * if the private checkbox exists, it signs and sends a Video.setVideo request with the uploaded
 * file names, session data, title, music id, privacy flag and price. The reply goes to
 * PublishFinishCallback, and an upload failure shows a toast and resets the activity's upload
 * state.
 */
package app.video2;

import com.galnovo.common.http.HttpClient;
import com.galnovo.video.activity.VideoPublishActivity;

import java.io.File;

import app.res5.UserSession;
import app.model.FileUploadBody;
import app.upload.SingleUploadCallback;
import app.drawable.StringRes;
import app.util2.Md5Util;
import app.util2.StringUtils;
import app.util2.ToastUtil;

public class SaveVideoCallback implements SingleUploadCallback {

    public final VideoPublishActivity activity;

    public SaveVideoCallback(VideoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FileUploadBody file) {
        if (activity.uploadType == 3) {
            // Local copies are deleted only for uploadType 3; other types keep them.
            if (file.firstFile != null && ((File) file.firstFile).exists()) {
                ((File) file.firstFile).delete();
            }
            if (file.secondFile != null && ((File) file.secondFile).exists()) {
                ((File) file.secondFile).delete();
            }
        }
        // Without the checkbox no request is sent, so publishing depends on that view being
        // present.
        if (activity.privateCheckBox != null) {
            int isPrivate = activity.privateCheckBox.isChecked() ? 1 : 0;
            // A private video sends the selected coin, a public one sends 0.
            String cost = isPrivate == 1 ? activity.coin : "0";
            String mTitle = activity.title;
            String mCover = (String) file.secondFileName;
            String mVideo = (String) file.firstFileName;
            int mMusicId = activity.musicId;
            PublishFinishCallback finishCallback = new PublishFinishCallback(activity);
            final String uid = UserSession.getInstance().getUid();
            String key = "YOUR_SIGN_KEY";
            // The MD5 input lists href, isprivate, thumb and uid in alphabetical order and then
            // the key. For a private video it reads
            // href=<video>&isprivate=1&thumb=<cover>&uid=<uid>& followed by the key, so these
            // values must match the params sent below.
            String sign = Md5Util.md5(StringUtils.concat("href=", mVideo,
                    "&isprivate=", String.valueOf(isPrivate),
                    "&thumb=", mCover,
                    "&uid=", uid,
                    "&", key));
            HttpClient.getInstance().get("Video.setVideo", "saveUploadVideoInfo")
                    .params("uid", uid)
                    .params("token", UserSession.getInstance().getToken())
                    .params("lat", UserSession.getInstance().getLat())
                    .params("lng", UserSession.getInstance().getLng())
                    .params("city", UserSession.getInstance().getCity())
                    .params("title", mTitle)
                    .params("thumb", mCover)
                    .params("href", mVideo)
                    .params("musicid", mMusicId)
                    .params("isprivate", isPrivate)
                    .params("coin", cost)// 私密视频设置的金额
                    .params("sign", sign)
                    .execute(finishCallback);
        }
    }

    @Override
    public void onFailure() {
        ToastUtil.show(StringRes.video_pub_failed);
        activity.resetUploadState();
    }
}
