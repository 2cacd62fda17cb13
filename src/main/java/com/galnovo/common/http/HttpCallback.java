package com.galnovo.common.http;

import android.app.Dialog;
import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.galnovo.common.utils.DialogUitl;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import app.json.ResponseParser;
import app.res5.StringResources;
import app.util2.RouteNavigator;
import app.util2.ToastUtil;

/**
 * OkGo callback of a service call: the body parses into JsonBean, and onSuccess(code, msg, info) gets
 * data.code, data.msg and each element of data.info as JSON text. A loading dialog is shown only when
 * the callback was built with a Context.
 */
public abstract class HttpCallback extends AbsCallback<JsonBean> {
    private Context mContext;
    private Dialog mLoadingDialog;

    public HttpCallback() {
    }

    public HttpCallback(Context context) {
        this.mContext = context;
    }

    public Dialog createLoadingDialog() {
        return DialogUitl.create(this.mContext);
    }

    public boolean showLoadingDialog() {
        return this.mContext != null;
    }

    @Override
    public JsonBean convertResponse(okhttp3.Response response) {
        return ResponseParser.parseResponse(response, JsonBean.class);
    }

    @Override
    public void onStart(Request<JsonBean, ? extends Request> request) {
        onStart();
    }

    public void onStart() {
        if (showLoadingDialog()) {
            if (this.mLoadingDialog == null) {
                this.mLoadingDialog = createLoadingDialog();
            }
            if (this.mLoadingDialog != null) {
                this.mLoadingDialog.show();
            }
        }
    }

    @Override
    public void onSuccess(Response<JsonBean> response) {
        // ret other than 200 or a missing data part is an error; data code 700 means the login is lost.
        JsonBean bean = response.body();
        if (bean == null || bean.getRet() != 200 || bean.getData() == null) {
            String msg = bean == null ? "empty response" : bean.getMsg();
            onError(msg);
            onError(msg, new IllegalStateException("ret=" + (bean == null ? "" : bean.getRet())));
            return;
        }
        Data data = bean.getData();
        if (data.getCode() == 700) {
            RouteNavigator.openLoginInvalid(data.getMsg());
            return;
        }
        onSuccess(data.getCode(), data.getMsg(), data.getInfo());
    }

    @Override
    public void onError(Response<JsonBean> response) {
        // Network failures and unreadable answers get the load-failure toast.
        Throwable t = response.getException();
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException
                || t instanceof UnknownServiceException || t instanceof SocketException
                || t instanceof JSONException) {
            ToastUtil.show(StringResources.load_failure);
        }
        String msg = HttpExceptionUtil.INSTANCE.getExceptionTypeMsg(t);
        onError(msg);
        onError(msg, t);
    }

    /** Runs on every failure: transport error, unreadable answer, ret other than 200. */
    public void onError(String error) {
    }

    /** Runs after onError(String), with the cause. */
    public void onError(String error, Throwable throwable) {
    }

    @Override
    public void onFinish() {
        if (showLoadingDialog() && this.mLoadingDialog != null) {
            this.mLoadingDialog.dismiss();
        }
    }

    public abstract void onSuccess(int code, String msg, String[] info);
}
