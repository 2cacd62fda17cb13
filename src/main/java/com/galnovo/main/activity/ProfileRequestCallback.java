/*
 * Handles a Graph response for a pending third-party login. A usable JSON body goes straight to
 * loginWithThirdParty with an avatar read from data.url. A null response, an error response or a
 * null body falls back to callback.finishLogin.
 */
package com.galnovo.main.activity;

import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.net.URLEncoder;
import java.util.Arrays;

import org.json.JSONObject;

public class ProfileRequestCallback implements GraphRequest.Callback {
    public final LoginActivityV2.LoginCallback callback;

    @Override
    public void onCompleted(GraphResponse response) {
        if (response != null) {
            if (response.getError() != null) {
                FacebookRequestError error = response.getError();
                error.getErrorMessage();
            } else {
                JSONObject jsonObject = response.getJSONObject();
                if (jsonObject != null) {
                    String avatar = "";
                    try {
                        avatar = jsonObject.getJSONObject("data").getString("url");
                        // The URL is percent-encoded as UTF-8. If data or url is missing, the
                        // exception leaves avatar empty and the login still goes ahead.
                        avatar = URLEncoder.encode(avatar, "UTF-8");
                    } catch (Exception e) {
                        Arrays.toString(e.getStackTrace());
                    }
                    // The cast requires an FbProfileCallback, which supplies the activity, open id
                    // and nickname.
                    FbProfileCallback s = (FbProfileCallback)callback;
                    LoginActivityV2.loginWithThirdParty(s.loginCallback.activity, s.openId, s.nickname, avatar);
                    return;
                }
            }
        }
        this.callback.finishLogin();
    }

    public ProfileRequestCallback(LoginActivityV2.LoginCallback s) {
        this.callback = s;
    }
}
