/*
 * Handles the reply to a private photo visibility check. With code 0, a nonzero cansee in info[0]
 * opens the photo at once, while zero shows a PayGuideDialog whose confirm reports the coin spend
 * and starts buyPhoto with a PhotoChargeCallback. Any other code toasts the message.
 */
package app.chat4;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnovo.common.bean.PhotoBean;
import com.galnovo.common.http.CommonHttpUtil;
import com.galnovo.common.http.HttpCallback;

import app.dialog.PayGuideDialog;
import app.res5.StringResources;
import app.res5.UserSession;
import app.util2.CommonUtils;
import app.util2.StringResolver;
import app.util2.ToastUtil;

public class PhotoBuyCallback extends HttpCallback {

    public final app.chat4.ChatMediaHelper chat;
    public final PhotoBean photo;

    public PhotoBuyCallback(app.chat4.ChatMediaHelper chat, PhotoBean photo) {
        this.chat = chat;
        this.photo = photo;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        if (code == 0) {
            // getIntValue yields 0 when cansee is absent, so a missing key leads to the pay
            // dialog.
            boolean cansee = JSON.parseObject(info[0]).getIntValue("cansee") != 0;
            if (!cansee) {
                PayGuideDialog dialog = new PayGuideDialog();
                dialog.listener = new PayGuideDialog.PayGuideListener() {
                    @Override
                    public void onConfirm() {
                        CommonUtils.reportSpendCoin("photo", photo.getCoin());
                        CommonHttpUtil.buyPhoto(photo.getId(), new PhotoChargeCallback(chat, photo));
                        FirebaseAnalytics.getInstance(chat.context).logEvent("fire_popup_prespend_coins_confirm", null);
                    }
                };
                // The tip string is formatted with the photo's coin price and then the current
                // coin name.
                dialog.subtitle = String.format(StringResolver.getString(StringResources.photo_privte_tip), photo.getCoin(), UserSession.getInstance().getCoinName());
                // The cast needs chat.context to be a FragmentActivity.
                dialog.show(((FragmentActivity) chat.context).getSupportFragmentManager(), "PayGuideDialogFragment");
                // Logged when the dialog opens; confirming logs a separate event.
                FirebaseAnalytics.getInstance(chat.context).logEvent("fire_popup_prespend_coins", null);
            } else {
                chat.viewPhoto(photo);
            }
        } else {
            ToastUtil.show(msg);
        }
    }
}
