/*
 * Starts at most one call request at a time, as anchor or as audience, and passes itself to the
 * reply callback. busy is set just before the request and cleared by the callback's onFinish. A
 * start while busy is true only shows a repeat-action toast, and a null anchor or an empty
 * anchorId returns without any request.
 */
package app.chat4;

import android.content.Context;
import android.text.TextUtils;

import com.galnovo.common.bean.UserBean;

import app.http.CallRequestUtil;
import app.res.StringRes;
import config.RemoteConfig;
import app.util2.StringResolver;
import app.util2.ToastUtil;

public class LiveCallManager {

    public boolean busy;

    public Context context;
    public String className;

    public LiveCallManager(Context context, String token, String id) {
        this.context = context;
        // The callbacks prefix every recorded result with this runtime class name.
        className = context.getClass().getName();
    }

    public void startAnchorCall(String logTag, int liveId, UserBean anchor) {
        if (anchor == null) {
            return;
        }
        if (busy) {
            ToastUtil.show(StringResolver.getString(StringRes.please_dont_repeat_your_action));
            return;
        }
        busy = true;
        CallRequestUtil.anchorLaunch(anchor.getId(), new AnchorLaunchCallback(this, anchor, logTag));
    }

    public void startAudienceCall(String anchorId, int liveId, UserBean anchor) {
        if (TextUtils.isEmpty(anchorId) || anchor == null) {
            return;
        }
        if (busy) {
            ToastUtil.show(StringResolver.getString(StringRes.please_dont_repeat_your_action));
            return;
        }
        busy = true;
        RemoteConfig.getInstance().getLong("fire_popup_vip_for_call");
        // anchorId also serves as the callback's log tag.
        CallRequestUtil.checkLive(anchorId, liveId, new AudienceCheckCallback(this, anchor, anchorId));
    }
}
