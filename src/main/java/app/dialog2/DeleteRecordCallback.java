/*
 * Receives the result of the delete request sent by MatchDeleteClickListener and updates the
 * MatchDeleteDialog it was built with.
 */
package app.dialog2;

import com.galnovo.common.http.NoArrayDataHttpCallback;

import app.callback.MatchRecordItemListener;
import app.util2.ToastUtil;

/**
 * 删除匹配记录接口的 HTTP 回调。
 *
 * <p>{@code code==0}：删除成功，通过 {@link MatchDeleteDialog.DeleteResultListener}
 * 通知 {@link app.callback.MatchRecordItemListener} 刷新匹配记录列表，并关闭弹窗。</p>
 * <p>{@code code!=0}：删除失败，Toast 展示错误提示。</p>
 */
public class DeleteRecordCallback extends NoArrayDataHttpCallback {

    /**
     * The dialog whose listener is notified and which is dismissed on success.
     */
    public final MatchDeleteDialog dialog;

    public DeleteRecordCallback(MatchDeleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int code, String msg, String info) {
        if (code == 0) {
            MatchDeleteDialog.DeleteResultListener listener = dialog.listener;
            // The cast requires any listener set on the dialog to be a MatchRecordItemListener;
            // with no listener, the dialog still closes.
            if (listener != null) {
                // 通知匹配记录列表刷新
                ((MatchRecordItemListener) listener).activity.loadMatchRecord(true);
            }
            // 删除成功，关闭弹窗
            dialog.dismiss();
        } else {
            // On a nonzero code the dialog is left open, and only the server message is shown.
            ToastUtil.show(msg);
        }
    }
}
