/*
 * Deletes the wall item shown in MyWallDetailActivity once the user confirms the dialog. It sends
 * a GET to Wall.DelWall with the session uid, token and wall id, and the activity closes only when
 * the server replies with code 0.
 */
package app.callback;

import android.app.Dialog;

import com.lzy.okgo.request.GetRequest;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;
import com.galnovo.common.utils.DialogUitl;
import com.galnovo.main.activity.MyWallDetailActivity;

import app.res5.UserSession;
import app.util2.ToastUtil;

public class WallDeleteListener implements DialogUitl.ConfirmListener {

    public final MyWallDetailActivity activity;

    public WallDeleteListener(MyWallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog, String content) {
        // No request is sent when the activity has no wall loaded.
        if (this.activity.wall == null) {
            return;
        }
        // The id is read at confirm time, before the request is built.
        String wallId = this.activity.wall.getId();
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    activity.finish();
                }
                // The server message is shown whether or not the delete succeeded.
                ToastUtil.show(msg);
            }
        };
        GetRequest request = HttpClient.getInstance().get("Wall.DelWall", "deleteWall");
        request.params("uid", UserSession.getInstance().getUid(), new boolean[0]);
        request.params("token", UserSession.getInstance().getToken(), new boolean[0]);
        request.params("wallid", wallId, new boolean[0]);
        request.execute(callback);
    }
}
