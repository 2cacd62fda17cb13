/*
 * Handles the reply to a private video visibility check. With code 0, a nonzero cansee in info[0]
 * plays the video through the helper, while zero shows a PayGuideDialog. Confirming that dialog
 * logs an analytics event, reports the coin spend and starts videoCharge with a
 * VideoChargeCallback. Any other code toasts the message.
 */
package app.chat4;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnovo.common.bean.VideoBean;
import com.galnovo.common.http.CommonHttpUtil;
import com.galnovo.common.http.HttpCallback;

import app.dialog.PayGuideDialog;
import app.res5.StringResources;
import app.res5.UserSession;
import app.util2.CommonUtils;
import app.util2.StringResolver;
import app.util2.ToastUtil;

public class VideoBuyCallback extends HttpCallback {

    public final app.chat4.ChatMediaHelper chat;
    public final VideoBean video;

    public VideoBuyCallback(app.chat4.ChatMediaHelper chat, VideoBean video) {
        this.chat = chat;
        this.video = video;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        if (code == 0) {
            // A missing cansee reads as 0 through getIntValue and so shows the pay dialog.
            boolean cansee = JSON.parseObject(info[0]).getIntValue("cansee") != 0;
            if (!cansee) {
                PayGuideDialog dialog = new PayGuideDialog();
                dialog.listener = new PayGuideDialog.PayGuideListener() {
                    @Override
                    public void onConfirm() {
                        FirebaseAnalytics.getInstance(chat.context).logEvent("fire_popup_prespend_coins_confirm", null);
                        CommonUtils.reportSpendCoin("video", video.getCoin());
                        CommonHttpUtil.videoCharge(video.getId(), new VideoChargeCallback(chat, video));
                    }
                };
                // The tip is formatted with the video's coin price, then the current coin name.
                dialog.subtitle = String.format(StringResolver.getString(StringResources.video_privte_tip), video.getCoin(), UserSession.getInstance().getCoinName());
                // chat.context must be a FragmentActivity for this cast.
                dialog.show(((FragmentActivity) chat.context).getSupportFragmentManager(), "PayGuideDialogFragment");
                // This event marks the dialog opening; the confirm handler logs its own.
                FirebaseAnalytics.getInstance(chat.context).logEvent("fire_popup_prespend_coins", null);
            } else {
                chat.playVideo(video);
            }
        } else {
            ToastUtil.show(msg);
        }
    }
}
