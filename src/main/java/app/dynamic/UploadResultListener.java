/*
 * Runs after the video and its thumbnail are uploaded. On success it publishes the post by calling
 * Dynamic.setDynamic with the uploaded names, the activity's text, voice length and type, and a
 * signature, and PublishCallback handles the reply. On failure it shows the upload-failed toast
 * and dismisses the upload dialog.
 */
package app.dynamic;

import app.res5.UserSession;
import app.util2.Md5Util;
import app.util2.StringResolver;
import app.util2.StringUtils;
import app.util2.ToastUtil;
import app.res2.StringResources;
import app.upload2.UploadItem;
import upload.UploadListener;
import proxy.ProxyUrlBuilder;

import com.lzy.okgo.request.GetRequest;
import com.galnovo.common.http.HttpClient;
import com.galnovo.dynamic.activity.DynamicPublishActivity;

import java.util.List;

public class UploadResultListener implements UploadListener {
    public final DynamicPublishActivity activity;

    public UploadResultListener(DynamicPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadFinished(List<UploadItem> items, boolean success) {
        if (success) {
            if (items != null && items.size() > 0) {
                // Item 0 is taken as the video and item 1 as its thumbnail, so a successful list
                // is expected to hold at least two items, with the video first.
                String videoName = items.get(0).fileName;
                String video_thumb = items.get(1).fileName;
                // The href sent is the video name under the feeds/ folder, as built by
                // ProxyUrlBuilder.
                String href = ProxyUrlBuilder.build("feeds/", videoName);
                String title = activity.contentText;
                int len = activity.voiceLength;
                int type = activity.dynamicType;
                PublishCallback cb = new PublishCallback(activity);

                String uid = UserSession.getInstance().getUid();
                // The signature is the MD5 hex of "type=<type>&uid=<uid>&" followed by the fixed
                // salt string. For example, type 2 and uid 7 give the source type=2&uid=7&
                // followed by the salt.
                String signSource = StringUtils.concat("type=", String.valueOf(type), "&uid=", uid, "&", "YOUR_SIGN_SALT");
                String sign = Md5Util.md5Hex(signSource);
                // Latitude, longitude, city, thumb and voice are sent as zeros or empty strings.
                GetRequest request = (GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) HttpClient.getInstance().get("Dynamic.setDynamic", "Dynamic.setDynamic").params("uid", uid, new boolean[0])).params("token", UserSession.getInstance().getToken(), new boolean[0])).params("lat", (double) 0, new boolean[0])).params("lng", (double) 0, new boolean[0])).params("city", "", new boolean[0])).params("title", title, new boolean[0])).params("thumb", "", new boolean[0])).params("video_thumb", video_thumb, new boolean[0])).params("href", href, new boolean[0])).params("voice", "", new boolean[0])).params("length", len, new boolean[0])).params("type", type, new boolean[0])).params("sign", sign, new boolean[0]);
                request.execute(cb);
            }
        } else {
            ToastUtil.show(StringResolver.resolve(StringResources.upload_fail));
            if (activity.uploadDialog != null) {
                activity.uploadDialog.dismiss();
            }
        }
    }
}
