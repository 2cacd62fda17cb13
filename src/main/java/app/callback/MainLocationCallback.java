package app.callback;

import android.location.Location;

import com.galnovo.main.activity.MainActivity;

import app.api.ServerApi;
import v5.d_2;
import v5.f_2;
import v5.i_2;

import java.util.Objects;

//获取最新定位成功 进行地址解析
public final class MainLocationCallback implements f_2, d_2 {

    private final MainActivity activity;

    public MainLocationCallback(MainActivity activity, int i) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        Location location = (Location) result;
        // A null location falls back to requestLastKnownLocation instead of reverse geocoding.
        if (location != null) {
            activity.reverseGeocode(location);
        } else {
            activity.requestLastKnownLocation();
        }
    }

    @Override
    public void o(i_2 task) {
        if (task.s()) {
            Objects.toString(task.o());
        }
        // The gift bag request is sent whatever the task outcome.
        ServerApi.getGiftBag(new MainNewUserPackageCallback(activity));
    }
}
