/*
 * Upload callback for setting a wall cover. After a successful upload, it takes the first file's
 * remote name, signs it together with the uid, and sends a GET to Wall.SetCover with uid, token,
 * thumb and sign. SetCoverRequestCallback handles that response. On failure it closes the progress
 * dialog and shows a toast.
 */
package app.callback;

import com.lzy.okgo.request.GetRequest;
import com.galnovo.common.http.HttpClient;
import com.galnovo.main.activity.PhotoDetailActivity;

import java.util.List;

import app.res3.StringIds;
import app.res5.UserSession;
import app.util2.Md5Util;
import app.util2.StringUtils;
import app.util2.ToastUtil;
import upload.UploadCallback;
import upload.UploadItem;

public class WallCoverListCallback implements UploadCallback {
    public final PhotoDetailActivity activity;

    public WallCoverListCallback(PhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<UploadItem> items, boolean success) {
        if (success) {
            // A successful upload with no items sends no request.
            if (items != null && items.size() > 0) {
                // Only the first uploaded item is used as the cover, even if several were
                // uploaded.
                String thumb = items.get(0).remoteName;
                SetCoverRequestCallback callback = new SetCoverRequestCallback(this.activity);
                String uid = UserSession.getInstance().getUid();
                // The text to sign is "thumb=<thumb>&uid=<uid>&" plus the fixed suffix; for thumb
                // a.jpg and uid 7 it begins "thumb=a.jpg&uid=7&".
                String sign = StringUtils.concat(new Object[]{"thumb=", thumb, "&uid=", uid, "&", "YOUR_SIGN_SALT"});
                // The hash replaces the plain text and is sent as the sign parameter with the same
                // uid and thumb.
                sign = Md5Util.md5(sign);
                ((GetRequest)((GetRequest)((GetRequest)((GetRequest) HttpClient.getInstance().get("Wall.SetCover", "setWallCover").params("uid", uid, new boolean[0])).params("token", UserSession.getInstance().getToken(), new boolean[0])).params("thumb", thumb, new boolean[0])).params("sign", sign, new boolean[0])).execute(callback);
            }
        } else {
            // On failure the dialog is closed here. On success, SetCoverRequestCallback.onFinish closes
            // it.
            if (this.activity.progressDialog != null) {
                this.activity.progressDialog.dismiss();
            }

            ToastUtil.show(StringIds.photo_set_cover_failed);
        }

    }
}
