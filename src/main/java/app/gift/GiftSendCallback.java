/*
 * Handles the gift-send response for a GiftDialog. On success it updates the stored user's level
 * and coins and the balance view, and restarts the repeat-send countdown for type 0 gifts. It then
 * reports the spend, sends the IM gift notice and tells the dialog's listener. Failures show a
 * message or take the code 1003 branch, end the repeat window and re-enable sending.
 */
package app.gift;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.bean.UserBean;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.utils.DialogUitl;

import app.call.ImRequestSender;
import app.res5.UserSession;
import app.util2.CommonUtils;
import app.util2.ToastUtil;

public class GiftSendCallback extends HttpCallback {

    public final GiftDialog dialog;

    public GiftSendCallback(GiftDialog dialog, Context context) {
        // The context is non-null only in close-after-success mode; see GiftDialog.onClick.
        super(context);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        // A response for a detached or destroyed dialog is dropped without touching any state.
        if (!dialog.isAdded() || dialog.mContext == null) {
            return;
        }
        if (code == 0) {
            if (info != null && info.length > 0) {
                // Count passed to the listener; it stays 1 if giftCount is not an integer, as with
                // "abc".
                int giftCount = 1;
                JSONObject obj = JSON.parseObject(info[0]);
                String coin = obj.getString("coin");
                UserBean u = UserSession.getInstance().getUser();
                if (u != null) {
                    int level = obj.getIntValue("level");
                    u.setLevel(level);
                    u.setCoin(coin);
                }
                if (dialog.coinView != null) {
                    dialog.coinView.setText(coin);
                }
                // Only type 0 gifts get the repeat window: each success restarts it at 5 seconds
                // and replaces any pending tick.
                if (dialog.gift.getType() == 0) {
                    if (dialog.lianText != null) {
                        dialog.lianText.setText("");
                    }
                    // seconds left for repeated sending
                    dialog.countdown = 5;
                    if (dialog.timerHandler != null) {
                        dialog.timerHandler.removeMessages(GiftDialog.MESSAGE_TYPE);
                        dialog.timerHandler.sendEmptyMessageDelayed(GiftDialog.MESSAGE_TYPE, 1000);
                    }
                    // The buttons swap once per window; later successes only restart the
                    // countdown.
                    if (!dialog.countdownStarted) {
                        dialog.countdownStarted = true;
                        if (dialog.sendGroupButton != null && dialog.sendGroupButton.getVisibility() == View.VISIBLE) {
                            dialog.sendGroupButton.setVisibility(View.INVISIBLE);
                        }
                        if (dialog.sendLianButton != null && dialog.sendLianButton.getVisibility() != View.VISIBLE) {
                            dialog.sendLianButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
                CommonUtils.reportSpendCoin("send_gift", dialog.gift.getPrice());
                ImRequestSender.getInstance().sendGift(dialog.liveUid, dialog.chatSessionId, dialog.gift, dialog.giftCount);
                // canSend is not set back on this path, so in close-after-success mode further
                // taps stay ignored.
                if (dialog.listener != null) {
                    try {
                        giftCount = Integer.parseInt(dialog.giftCount);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    dialog.listener.onGiftSent(dialog.gift, giftCount, coin);
                }
            } else {
                // A success code with no info only re-enables sending.
                dialog.canSend = true;
            }
        } else {
            // Code 1003 takes a separate branch instead of the toast; either way the repeat window
            // then ends and sending is allowed again.
            if (1003 == code) {
                ((AbsActivity) dialog.mContext).getSupportFragmentManager();
                DialogUitl.f(dialog.firebaseType, "chat_Gift");
            } else {
                ToastUtil.show(msg);
            }
            dialog.resetState();
            dialog.canSend = true;
        }
    }

    @Override
    public void onError(String error) {
        // A request error re-enables sending but leaves the countdown running as it is.
        super.onError(error);
        dialog.canSend = true;
    }
}
