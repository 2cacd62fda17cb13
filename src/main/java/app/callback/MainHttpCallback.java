/*
 * HTTP callback that ignores every successful response; the MainActivity passed to the constructor
 * is not stored.
 */
package app.callback;

import com.galnovo.common.http.HttpCallback;
import com.galnovo.main.activity.MainActivity;

public class MainHttpCallback extends HttpCallback {

    public MainHttpCallback(MainActivity activity) {
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
    }
}
