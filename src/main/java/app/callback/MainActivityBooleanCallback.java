package app.callback;

import com.galnovo.main.activity.MainActivity;

import app.base.ResultCallback;

/**
 * activity boolean callback
 * 刷新 boolean
 */
public class MainActivityBooleanCallback extends ResultCallback {

    public final MainActivity activity;

    public MainActivityBooleanCallback(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // The result must be a Boolean or null. User data reloads whether the value is true or
        // false.
        Boolean success = (Boolean) result;
        activity.loadUserData();
    }
}
