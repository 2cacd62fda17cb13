/*
 * After the user confirms, sends a Video.SetPublic request tagged videoPublic, with the current
 * user's uid and token and the item's video id. On code 0 the local video is marked not private,
 * so the owner menu omits the set-public entry next time. The server message is shown as a toast
 * whatever the code.
 */
package app.video.player;

import android.app.Dialog;

import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;
import com.galnovo.common.utils.DialogUitl;

import app.res5.UserSession;
import app.util2.ToastUtil;

public class SetPublicConfirmListener implements DialogUitl.ConfirmListener {
    public final VideoItemView item;

    public SetPublicConfirmListener(VideoItemView videoItemView) {
        this.item = videoItemView;
    }

    @Override
    public void onConfirm(Dialog dialog, String content) {
        String videoId = this.item.video.getId();
        HttpClient.getInstance().get("Video.SetPublic", "videoPublic")
                .params("uid", UserSession.getInstance().getUid(), new boolean[0])
                .params("token", UserSession.getInstance().getToken(), new boolean[0])
                .params("videoid", videoId, new boolean[0])
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0) {
                            // The video is checked again because the reply arrives later, after
                            // the item may have changed.
                            if (SetPublicConfirmListener.this.item.video != null) {
                                SetPublicConfirmListener.this.item.video.setIsprivate(0);
                            }
                        }
                        ToastUtil.showToast(msg);
                    }
                });
    }
}
