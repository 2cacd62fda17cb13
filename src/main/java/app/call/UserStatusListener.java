/*
 * When the IM SDK reports that this account was forced offline, opens the invalid-login route with
 * the login_status_Invalid text. An expired user signature triggers nothing here.
 */
package app.call;

import com.tencent.imsdk.TIMUserStatusListener;

import app.res.StringRes;
import app.util2.RouteNavigator;
import app.util2.StringResolver;

public class UserStatusListener implements TIMUserStatusListener {
    public UserStatusListener(ImMessageHandler handler) {
    }

    @Override
    public void onForceOffline() {
        RouteNavigator.openLoginInvalid(StringResolver.resolve(StringRes.login_status_Invalid));
    }

    @Override
    public void onUserSigExpired() {
    }
}
