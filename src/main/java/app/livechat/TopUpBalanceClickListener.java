/*
 * Click handler that opens the gift dialog of an AudiencePlayAndPushFragment. Its listener takes
 * the balance returned after each sent gift, stores it in the session user and shows it in the
 * fragment's top_up_balance text.
 */
package app.livechat;

import android.view.View;
import android.widget.TextView;

import com.galnovo.common.bean.ChatGiftBean;
import com.galnovo.common.bean.UserBean;

import org.jetbrains.annotations.Nullable;

import app.gift.GiftDialog;
import app.res4.ResourceIds;
import app.res5.UserSession;
import app.util2.DebouncedClickListener;

public final class TopUpBalanceClickListener extends DebouncedClickListener {
    public final AudiencePlayAndPushFragment owner;

    public TopUpBalanceClickListener(AudiencePlayAndPushFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        AudiencePlayAndPushFragment fragment = owner;
        fragment.showGiftDialog(new GiftDialog.GiftListener() {
            @Override
            public void onGiftSent(@Nullable ChatGiftBean gift, int count, @Nullable String balance) {
                // The check passes unless the fragment is both hidden and detached; for example, a
                // hidden but attached fragment still updates.
                if (!fragment.isHidden() || !fragment.isDetached()) {
                    /*
                     * 刷新充值框的余额
                     */
                    UserBean user = UserSession.getInstance().getUserBean();
                    // With no session user, only the on-screen text is updated.
                    if (user != null) {
                        user.setCoin(balance);
                    }
                    View view = fragment.getView();
                    // getView is null before the fragment's view is created or after it is
                    // destroyed, so the lookup is skipped then.
                    TextView balanceText = view == null
                            ? null
                            : (TextView) view.findViewById(ResourceIds.top_up_balance);
                    if (balanceText != null) {
                        balanceText.setText(balance);
                    }
                }
            }

            // Closing the gift dialog needs no action here.
            @Override
            public void onClose() {
            }
        });
    }
}
