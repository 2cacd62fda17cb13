package app.http;

import android.util.Log;

import com.galnovo.common.http.HttpCallback;

/**
 * HttpCallback of the call and match requests. Subclasses call super.onSuccess once they have
 * accepted an answer and super.onError on a failure; both are logged here.
 */
public class BaseHttpCallback extends HttpCallback {
    private static final String TAG = "BaseHttpCallback";

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        Log.d(TAG, getClass().getName() + " code=" + code + " msg=" + msg);
    }

    @Override
    public void onError(String error) {
        Log.w(TAG, getClass().getName() + " " + error);
    }

    @Override
    public void onError(String error, Throwable throwable) {
        Log.w(TAG, getClass().getName() + " " + error, throwable);
    }
}
