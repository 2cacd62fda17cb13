/*
 * Click handler on the match success screen. It sends a message push through
 * CommonHttpUtil.messagePush with 12 and 2, the current user's nickname, an empty string, the
 * user's uid and the matched anchor id. The reply is ignored.
 */
package app.callback;

import android.view.View;

import com.galnovo.common.http.CommonHttpUtil;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.main.activity.MatchV2SuccessActivity;

import app.res5.UserSession;

/**
 * activity callback
 * send message
 */
public class MatchMessagePushClickListener implements View.OnClickListener {

    public final MatchV2SuccessActivity activity;

    public MatchMessagePushClickListener(MatchV2SuccessActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonHttpUtil.messagePush(12, 2, UserSession.getInstance().getUserInfo().getUserNiceName(), "", UserSession.getInstance().getUid(), activity.matchInfo.getAnchorId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) { }
            @Override
            public void onError(String msg) {
                super.onError(msg);
            }
        });
        // The activity closes right after the request is queued, without waiting for the reply.
        activity.finish();
    }
}
