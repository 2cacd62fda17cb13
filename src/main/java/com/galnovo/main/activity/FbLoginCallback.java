/*
 * Receives the Facebook login outcome for LoginActivityV2. Cancel and error both dismiss the
 * activity's loading dialog, and error also records a tracking event and shows a toast. Success
 * starts an asynchronous Graph "me" request, whose response goes to a CallbackDispatcher built
 * from this callback and the login result.
 */
package com.galnovo.main.activity;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

import app.callback.CallbackDispatcher;
import app.event2.ActivityEvent;
import app.report.EventTracker;
import app.util2.ToastUtil;

public class FbLoginCallback implements FacebookCallback {

    public final LoginActivityV2 activity;

    public FbLoginCallback(LoginActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.dismissLoadingDialog();
    }

    @Override
    public void onError(FacebookException error) {
        EventTracker.recordEvent(new ActivityEvent("01010000000", "Facebook", 0));

        activity.dismissLoadingDialog();
        ToastUtil.show("登录失败");
    }

    @Override
    public void onSuccess(Object result) {
        LoginResult loginResult = (LoginResult)result;
        if (loginResult != null) {
            GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new CallbackDispatcher(this, loginResult));
            Bundle bundle = new Bundle();
            // picture is the nested object that FbProfileCallback.finishLogin later reads the
            // avatar URL from.
            bundle.putString("fields", "id, name, picture");
            request.setParameters(bundle);
            request.executeAsync();
        }
    }
}
