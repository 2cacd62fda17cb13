/*
 * One-argument Kotlin function for the main screen's VIP entry, and its argument is ignored. When
 * isVip is true, it opens CrmPreloadActivity with type vip_sign_up. Otherwise it opens the VIP
 * page with source MainActivity and 0.
 */
package app.callback;

import android.content.Intent;

import app.util2.RouteNavigator;
import com.galnovo.common.event.MainActivityVipV2StartFinishEvent;
import com.galnovo.main.activity.CrmPreloadActivity;
import com.galnovo.main.activity.MainActivity;

import kotlin.jvm.functions.Function1;

public final class MainVipSignUpFunction implements Function1 {

    private final MainActivity activity;
    private final boolean isVip;

    public MainVipSignUpFunction(MainActivity activity, boolean isVip) {
        this.activity = activity;
        this.isVip = isVip;
    }

    @Override
    public final Object invoke(Object obj) {
        if (isVip) {
            Intent intent = new Intent(activity, CrmPreloadActivity.class);
            intent.putExtra("type", "vip_sign_up");
            activity.startActivity(intent);
        } else {
            RouteNavigator.openVip("MainActivity", 0);
        }
        // The sticky start-finished event is posted after either navigation. Subscribers that
        // register later can still read it.
        MainActivityVipV2StartFinishEvent event = new MainActivityVipV2StartFinishEvent();
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
        return null;
    }
}
