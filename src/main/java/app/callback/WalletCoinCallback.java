/*
 * Shows the user's coin balance on the wallet screen once the user record arrives. A null result
 * or a missing text view leaves the display unchanged.
 */
package app.callback;

import android.widget.TextView;

import app.base.ResultCallback;
import com.galnovo.common.bean.UserBean;
import com.galnovo.main.activity.WalletActivity;

public class WalletCoinCallback extends ResultCallback {

    private final WalletActivity activity;

    public WalletCoinCallback(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // ResultCallback is used raw here, so the result arrives as an Object and is cast to
        // UserBean.
        UserBean u = (UserBean) result;
        if (u != null) {
            TextView coinText = activity.coinText;
            if (coinText != null) {
                coinText.setText(u.getCoin());
            }
        }
    }
}
