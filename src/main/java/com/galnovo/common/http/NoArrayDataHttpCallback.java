/*
 * Callback for OkGo requests whose responses are parsed into a NoArrayJsonBean, with an optional
 * loading dialog shown while the request runs. A response reaches the subclass's onSuccess(code,
 * msg, info) only when ret is 200 and data is present. Code 700 instead opens the login-invalid
 * route. Other outcomes, and network failures, end in the onError() hook, and some network
 * failures also trigger a toast and onConnectTimeOut().
 */
package com.galnovo.common.http;

import app.chatroom.LogBuilder;

import android.app.Dialog;
import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;
import com.galnovo.common.utils.DialogUitl;
import com.tencent.bugly.crashreport.CrashReport;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.Objects;

import app.json.ResponseParser;

import okhttp3.Response;

import app.util2.ToastUtil;
import app.util2.RouteNavigator;

import app.res5.StringResources;

public abstract class NoArrayDataHttpCallback extends AbsCallback<NoArrayJsonBean> {
    /**
     * Null when built with the no-arg constructor, which turns the loading dialog off by default.
     */
    private Context mContext;
    /**
     * Created on the first start and reused if the same callback object starts again.
     */
    private Dialog mLoadingDialog;

    public Dialog createLoadingDialog() {
        return DialogUitl.create(this.mContext);
    }

    public NoArrayDataHttpCallback(Context context) {
        this.mContext = context;
    }

    public NoArrayDataHttpCallback() {
    }

    /**
     * Subclasses can override this to hide the dialog; by default it is shown only when a Context
     * was given.
     */
    public boolean showLoadingDialog() {
        return this.mContext != null;
    }

    public void onStart() {
        if (showLoadingDialog()) {
            // Lazy creation, so a callback without a Context never builds a dialog.
            if (this.mLoadingDialog == null) {
                this.mLoadingDialog = createLoadingDialog();
            }
            this.mLoadingDialog.show();
        }
    }

    /**
     * Hides the dialog at the end of the request when the dialog is enabled.
     */
    @Override
    public void onFinish() {
        if (showLoadingDialog()) {
            Dialog dialog = this.mLoadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Parsing is delegated to ResponseParser; the body passed to onSuccess is whatever it builds.
     */
    @Override
    public NoArrayJsonBean convertResponse(Response response) {
        return ResponseParser.parseResponse(response, NoArrayJsonBean.class);
    }

    /**
     * Each of these ends in onError(): a null body, a ret other than 200, or null data. Only ret
     * 200 with data goes on to the code checks.
     */
    @Override
    public void onSuccess(com.lzy.okgo.model.Response<NoArrayJsonBean> response) {
        NoArrayJsonBean body = response.body();
        if (body != null) {
            if (200 == body.getRet()) {
                NoArrayData data = body.getData();
                if (data == null) {
                    onError();
                    return;
                }
                // code 700: the server rejected the login
                if (700 == data.getCode()) {
                    // This login-expiry path skips both the subclass callback and onError().
                    RouteNavigator.openLoginInvalid(data.getMsg());
                    return;
                }
                // A fastjson JSONException or ClassCastException thrown by the subclass is
                // reported to Bugly with url, code and raw info. Control then falls through to
                // onError() below, and other exceptions propagate.
                try {
                    onSuccess(data.getCode(), data.getMsg(), data.getInfo());
                    return;
                } catch (JSONException | ClassCastException e) {
                    String url = Objects.toString(response.getRawCall().request().url());
                    int code = data.getCode();
                    String info = data.getInfo();
                    CrashReport.postCatchedException(new Exception(LogBuilder.of("Proactively report:url=")
                            .append(response.getRawCall().request().url()).append(";code=").append(data.getCode())
                            .append(";response=").append(data.getInfo()).append(";|").append(e.getMessage()).toString(),
                            e));
                }
            } else {
                onError();
                return;
            }
        }
        // Reached for a null body and after a reported exception from the subclass.
        onError();
    }

    /**
     * No-op hook for subclasses, called on every failed path, both from onSuccess and from
     * onError(response).
     */
    public void onError() {
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<NoArrayJsonBean> response) {
        // Timeouts, unknown host or service, socket errors and fastjson parse errors show the
        // load-failure toast and call onConnectTimeOut(); other exception types skip both.
        Throwable exception = response.getException();
        String name = exception.getClass().toString();
        String message = exception.getMessage();
        if ((exception instanceof SocketTimeoutException) || (exception instanceof UnknownHostException) || (exception instanceof UnknownServiceException) || (exception instanceof SocketException) || (exception instanceof JSONException)) {
            ToastUtil.show(StringResources.load_failure);
            onConnectTimeOut();
        }
        // The dialog is also dismissed here, so it is hidden before the subclass's onError() runs.
        if (showLoadingDialog() && this.mLoadingDialog != null) {
            this.mLoadingDialog.dismiss();
        }
        onError();
    }

    /**
     * No-op hook, called only for the exception types listed in onError(response).
     */
    public void onConnectTimeOut() {
    }

    /**
     * Receives the server's code, msg and info after the ret and login checks; info is still raw
     * text for the subclass to decode.
     */
    public abstract void onSuccess(int code, String msg, String info);

    /**
     * Forwards to the no-arg onStart() so subclasses override a single start hook.
     */
    @Override
    public void onStart(Request<NoArrayJsonBean, ? extends Request> request) {
        onStart();
    }
}
