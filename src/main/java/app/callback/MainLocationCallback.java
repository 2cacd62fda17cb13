/*
 * Acts as both the success listener and the completion listener for a location task on the main
 * screen. A non-null location is reverse geocoded, and a null one falls back to requesting the
 * last known location. Completion then requests the new-user gift bag status.
 */
package app.callback;

import android.location.Location;

import com.galnovo.main.activity.MainActivity;

import app.api.ServerApi;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

//获取最新定位成功 进行地址解析
public final class MainLocationCallback implements OnSuccessListener, OnCompleteListener {

    private final MainActivity activity;

    public MainLocationCallback(MainActivity activity, int i) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        Location location = (Location) result;
        if (location != null) {
            activity.reverseGeocode(location);
        } else {
            activity.requestLastKnownLocation();
        }
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            Objects.toString(task.getResult());
        }
        // This request sits outside the success check, so it goes out even when the location task
        // failed.
        ServerApi.getGiftBag(new MainNewUserPackageCallback(activity));
    }
}
