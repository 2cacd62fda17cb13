package app.callback;

import com.galnovo.main.activity.MainActivity;

import app.base.ResultCallback;

/**
 * activity boolean callback
 * 刷新 boolean
 */
public class MainActivityBooleanCallback extends ResultCallback<Boolean> {

    public final MainActivity activity;

    public MainActivityBooleanCallback(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean success) {
        // User data reloads whether the value is true or false.
        activity.loadUserData();
    }
}
