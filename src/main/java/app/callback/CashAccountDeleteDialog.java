/*
 * Deletes a cash-out account once the confirm dialog is accepted. It sends a GET request with the
 * session uid, token and account id. On a zero code, it clears the locally saved account if that
 * account was removed, drops the row from the activity's adapter and shows the empty placeholder
 * when no rows remain. The server message is toasted for every response that reaches onSuccess.
 */
package app.callback;

import android.app.Dialog;
import android.view.View;

import app.res5.UserSession;
import app.util2.AppPrefs;
import app.util2.ToastUtil;
import app.feed.ui.CashAccountAdapter;
import com.lzy.okgo.request.GetRequest;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;
import com.galnovo.common.utils.DialogUitl;
import com.galnovo.main.activity.CashActivity;
import com.galnovo.main.bean.CashAccountBean;

public class CashAccountDeleteDialog implements DialogUitl.InputCallback {

    private final CashActivity activity;
    private final CashAccountBean bean;
    /**
     * The adapter index is captured when the dialog is built, and the success handler removes
     * exactly this index. The list must not shift before the response arrives.
     */
    private final int position;

    public CashAccountDeleteDialog(CashActivity activity, CashAccountBean bean, int position) {
        this.activity = activity;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onConfirmClick(Dialog dialog, String content) {
        // The dialog's content text is not used. Only the bean's id is sent.
        String delCashAccountId = bean.getId();
        //调用接口删除该收款账号
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    //这里判断如果删除的是本地保存的提现账号，则清除本地保存数据
                    if (bean.getId().equals(activity.cashAccountId)) {
                        // This runs only when the deleted id equals the activity's cashAccountId.
                        // The three saved-account keys are removed together, so no partial record
                        // remains.
                        AppPrefs.getInstance().remove("cashAccountID", "cashAccount", "cashAccountType");
                    }
                    //接口回调删除该条数据
                    CashAccountAdapter adapter = activity.accountAdapter;
                    if (adapter != null) {
                        int deletePosition = position;
                        // The row is removed from the data first, then notifyItemRemoved animates
                        // it out. The payload range change rebinds rows starting at deletePosition
                        // so they show their new positions. For example, removing index 1 of 4
                        // leaves 3 rows, and the range change starts at 1 with a count of 3.
                        adapter.accounts.remove(deletePosition);
                        adapter.notifyItemRemoved(deletePosition);
                        adapter.notifyItemRangeChanged(deletePosition, adapter.accounts.size(), "payload");
                        //如果数据全部删除，应提示占位
                        if (activity.accountAdapter.getItemCount() == 0) {
                            if (activity.noAccountView.getVisibility() != View.VISIBLE) {
                                activity.noAccountView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                // The toast appears for a zero code and for a nonzero code alike.
                ToastUtil.show(msg);
            }
        };
        // The request builder's params returns a general request type, hence the casts. The
        // trailing empty boolean array leaves the optional replace flag unset.
        GetRequest request = (GetRequest) ((GetRequest) ((GetRequest) HttpClient.getInstance().get("Cash.delUserAccount", "deleteCashAccount")
                .params("uid", UserSession.getInstance().getUid(), new boolean[0]))
                .params("token", UserSession.getInstance().getToken(), new boolean[0]))
                .params("id", delCashAccountId, new boolean[0]);
        request.execute(callback);
    }

}
