/*
 * Handles the result of the IM SDK login. Failure clears the session's imLoggedIn flag and records
 * a ChatEvent with the error. Success sets that flag and clears the offline manager's loggedOut
 * flag. It then sends a request that disables calls, asks the owner to post the unread count, and
 * joins the configured group.
 */
package app.call;

import android.text.TextUtils;

import com.galnovo.common.bean.ConfigBean;
import com.galnovo.common.http.HttpCallback;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;

import app.event2.ChatEvent;
import app.report.EventTracker;
import app.res5.UserSession;
import app.res.ImOfflineManager;
import app.http.CallRequestUtil;

public class LoginCallback implements TIMCallBack {
    public final ImMessageHandler owner;

    @Override
    public void onError(int errCode, String desc) {
        UserSession.getInstance().imLoggedIn = false;
        EventTracker.recordEvent(new ChatEvent("01010000000",
                errCode,
                desc == null ? "" : desc));
    }
    // 登录回调
    @Override
    public void onSuccess() {
        UserSession.getInstance().imLoggedIn = true;
        ImOfflineManager.Companion.getInstance().loggedOut = false;
        // The request result is ignored; the empty callback only satisfies the method signature.
        CallRequestUtil.setCallEnabled(false, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
            }
        });
        owner.postUnreadCount();
        // 获取配置信息
        ConfigBean config = UserSession.getInstance().getConfig();
        if (config != null) {
            String groupId = config.getTxImGroupId();
            // With no config or an empty group id, no group is joined and owner.groupId keeps its
            // previous value. Otherwise the id is stored before the join request, whose outcome is
            // ignored.
            if (!TextUtils.isEmpty(groupId)) {
                owner.groupId = groupId;
                TIMGroupManager.getInstance().applyJoinGroup(groupId, "login", new TIMCallBack() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int errCode, String desc) {
                    }
                });
            }
        }
    }

    public LoginCallback(ImMessageHandler handler) {
        owner = handler;
    }
}
