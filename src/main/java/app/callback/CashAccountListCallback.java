/*
 * Fills the cash screen's account list from a server response. It replaces the adapter rows and
 * shows or hides the empty placeholder depending on whether any accounts came back. A nonzero code
 * leaves the screen as it was.
 */
package app.callback;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.main.activity.CashActivity;
import com.galnovo.main.bean.CashAccountBean;

import app.feed.ui.CashAccountAdapter;

import java.util.Arrays;
import java.util.List;

public class CashAccountListCallback extends HttpCallback {

    private final CashActivity activity;

    public CashAccountListCallback(CashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        if (code == 0) {
            // Arrays.toString joins the info strings as "[a, b]", and fastjson parses that as one
            // JSON array. Two object strings therefore become a list of two beans.
            List<CashAccountBean> beans = JSON.parseArray(Arrays.toString(info), CashAccountBean.class);
            if (beans.size() > 0) {
                if (activity.noAccountView.getVisibility() == View.VISIBLE) {
                    // INVISIBLE keeps the placeholder's space in the layout, unlike GONE.
                    activity.noAccountView.setVisibility(View.INVISIBLE);
                }
                CashAccountAdapter adapter = activity.accountAdapter;
                // Clearing before addAll replaces the rows instead of appending, so repeated loads
                // don't duplicate accounts.
                adapter.accounts.clear();
                adapter.accounts.addAll(beans);
                adapter.notifyDataSetChanged();
            } else {
                if (activity.noAccountView.getVisibility() != View.VISIBLE) {
                    activity.noAccountView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
