/*
 * MatchDeleteDialog attaches two instances: index 0 goes to the cancel button and 1 to the confirm
 * button. The confirm path sends a GET request and leaves closing the dialog to
 * DeleteRecordCallback.
 */
package app.dialog2;

import android.view.View;

import com.lzy.okgo.request.GetRequest;
import com.galnovo.common.http.HttpClient;

import app.res5.UserSession;

/**
 * 与 {@link MatchDeleteDialog} 配套的按钮点击监听器。
 *
 * <p>index=0：取消按钮，直接关闭弹窗。</p>
 * <p>其他 index：确定按钮，调用删除匹配记录接口（{@code matchDeleteRecordV2}），
 * 成功后通过 {@link DeleteRecordCallback} 回调刷新列表。</p>
 */
public final class MatchDeleteClickListener implements View.OnClickListener {

    /**
     * Only 0 is handled specially; 1 or any other value takes the delete path.
     */
    public final int index;
    public final MatchDeleteDialog dialog;

    public MatchDeleteClickListener(MatchDeleteDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {

            case 0:
                dialog.dismiss();
                break;

            default:
                // 调用删除匹配记录接口，目标用户为 dialog.targetUid
                String targetUid = dialog.targetUid;
                // The request carries the current session's uid and token, with the target as
                // touid. The dialog is not dismissed here, so it stays visible until the response
                // arrives, and DeleteRecordCallback closes it only on code 0.
                DeleteRecordCallback callback = new DeleteRecordCallback(dialog);
                ((GetRequest) ((GetRequest) ((GetRequest) HttpClient.getInstance()
                        .getNoArrayData("Match.DeleteLog", "matchDeleteRecordV2")
                        .params("uid", UserSession.getInstance().getUid(), new boolean[0]))
                        .params("token", UserSession.getInstance().getToken(), new boolean[0]))
                        .params("touid", targetUid, new boolean[0]))
                        .execute(callback);
                break;
        }
    }
}
