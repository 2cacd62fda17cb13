/*
 * HTTP callback that reads the subscription state from the first info entry and passes it to the
 * subscribe fragment.
 */
package app.match;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.http.HttpCallback;

import org.jetbrains.annotations.Nullable;

public final class SubStateCallback extends HttpCallback {
    public final MatchSubscribeFragment fragment;

    public SubStateCallback(MatchSubscribeFragment matchSubscribeFragment) {
        this.fragment = matchSubscribeFragment;
    }

    @Override // com.galnovo.common.http.HttpCallback
    public void onSuccess(int code, @Nullable String msg, @Nullable String[] info) {
        // A code other than 200, or null or empty info, leaves the fragment unchanged.
        if (200 == code) {
            if (info != null && info.length != 0) {
                // Only a subState of 1 counts as subscribed. For example, 0 or 2 give false.
                boolean subscribed = JSON.parseObject(info[0]).getIntValue("subState") == 1;
                this.fragment.updateSubscribeState(subscribed);
            }
        }
    }
}
