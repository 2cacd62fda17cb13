package app.callback;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.galnovo.common.http.HttpClient;
import com.galnovo.main.activity.EditAlbumActivity;

import java.util.List;

import app.res3.StringIds;
import app.res3.ViewIds;
import app.res5.UserSession;
import app.util2.Md5Util;
import app.util2.StringUtils;
import app.util2.ToastUtil;
import upload.UploadCallback;
import upload.UploadItem;

/**
 * Player events of the album video preview. type tells which event the instance was registered
 * for (0 state, 1 error, 2 info, 3 first frame, 4 completion). State 1 (initialized) starts the
 * clock the buffering reports read; completion marks the video as played through, so the next
 * press restarts it from 0, and shows the play icon again, as an error does. Type 5 receives the
 * picked image's upload and saves it to the private album with the chosen price and time.
 */
public final class EditAlbumPlayerListener implements IPlayer.OnStateChangedListener, IPlayer.OnErrorListener,
        IPlayer.OnInfoListener, IPlayer.OnRenderingStartListener, IPlayer.OnCompletionListener, UploadCallback {
    public final EditAlbumActivity activity;
    public final int type;

    public EditAlbumPlayerListener(EditAlbumActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onStateChanged(int newState) {
        if (newState == 1) {
            activity.lastTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        showPlayIcon();
    }

    @Override
    public void onInfo(InfoBean infoBean) {
    }

    @Override
    public void onRenderingStart() {
    }

    @Override
    public void onCompletion() {
        activity.isPrepared = true;
        showPlayIcon();
    }

    /**
     * A stored image is saved as a private photo at the selected price (0 while the price row is
     * hidden) and time; EditAlbumSaveCallback closes the dialog. A failed upload closes it here.
     */
    @Override
    public void onFinish(List<UploadItem> items, boolean success) {
        if (activity.isFinishing()) {
            return;
        }
        String url = success && items != null && !items.isEmpty() ? items.get(0).remoteName : null;
        if (url == null) {
            ToastUtil.show(StringIds.upload_fail);
            if (activity.dialog != null) {
                activity.dialog.dismiss();
            }
            return;
        }
        LinearLayout priceView = activity.findViewById(ViewIds.ll_price);
        String price = ((TextView) priceView.getChildAt(activity.mIndex)).getText().toString();
        String finalPrice = priceView.getVisibility() == View.GONE ? "0" : price;
        LinearLayout timeView = activity.findViewById(ViewIds.ll_time);
        String time = ((TextView) timeView.getChildAt(activity.mCount)).getText().toString();
        String uid = UserSession.getInstance().getUid();
        String sign = Md5Util.md5(StringUtils.concat("isprivate=", "1", "&thumb=", url, "&uid=", uid, "&", "YOUR_SIGN_KEY"));
        HttpClient.getInstance()
                .get("Photo.SetPhoto", "uploadImage")
                .params("uid", uid)
                .params("token", UserSession.getInstance().getToken())
                .params("thumb", url)
                .params("isprivate", 1)
                .params("coin", finalPrice)
                .params("time", time)
                .params("sign", sign)
                .execute(new EditAlbumSaveCallback(activity));
    }

    private void showPlayIcon() {
        ImageView icon = activity.findViewById(ViewIds.iv_video);
        if (icon != null) {
            icon.setVisibility(View.VISIBLE);
        }
    }
}
