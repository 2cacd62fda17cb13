// Stand-in for the Tencent IM SDK (com.tencent.imsdk, legacy TIM API): the served AAR needs its native core,
// which cannot load here. Only what the app uses; messages stay in this process.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** Groups: joining records the logged-in user as a member. */
public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user.isEmpty() || groupId == null || groupId.isEmpty()) {
            if (callback != null) {
                TIMManager.post(() -> callback.onError(user.isEmpty() ? TIMManager.ERR_NOT_LOGGED_IN
                        : TIMManager.ERR_INVALID_PARAMETERS, "cannot join group"));
            }
            return;
        }
        synchronized (TIMManager.LOCK) {
            List<String> members = TIMManager.GROUPS.get(groupId);
            if (members == null) {
                members = new ArrayList<>();
                TIMManager.GROUPS.put(groupId, members);
            }
            if (!members.contains(user)) {
                members.add(user);
            }
        }
        if (callback != null) {
            TIMManager.post(callback::onSuccess);
        }
    }
}
