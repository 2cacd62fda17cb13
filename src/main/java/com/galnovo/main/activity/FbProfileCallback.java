/*
 * Holds one login's Facebook profile JSON, open id and nickname, and finishLogin completes a
 * third-party login on the activity reached through loginCallback. The avatar is taken from
 * profile.picture.data.url. If either nested object is missing, it stays an empty string.
 */
package com.galnovo.main.activity;

import org.json.JSONObject;

public class FbProfileCallback implements LoginActivityV2.LoginCallback {
    public final FbLoginCallback loginCallback;
    public final JSONObject profile;
    public final String openId;
    public final String nickname;


    @Override
    public void finishLogin() {
        JSONObject picture = profile.optJSONObject("picture");
        String avatar = "";
        if (picture != null) {
            JSONObject data = picture.optJSONObject("data");
            if (data != null) {
                avatar = data.optString("url");
            }
        }
        LoginActivityV2.loginWithThirdParty(loginCallback.activity, openId, nickname, avatar);
    }

    public FbProfileCallback(FbLoginCallback loginCallback, JSONObject profile, String openId, String nickname) {
        this.loginCallback = loginCallback;
        this.profile = profile;
        this.openId = openId;
        this.nickname = nickname;
    }
}
