package com.galnovo.main.http;

import android.content.Context;

import com.galnovo.common.http.NoArrayDataHttpCallback;

/**
 * Callback of trade/finishGoogle (ServerApi.finishGooglePay), which tells the backend about a finished
 * Google Play purchase; data code 0 means the backend credited it.
 */
public abstract class NotifityGooglePayDataHttpCallback extends NoArrayDataHttpCallback {
    public NotifityGooglePayDataHttpCallback() {
    }

    public NotifityGooglePayDataHttpCallback(Context context) {
        super(context);
    }
}
