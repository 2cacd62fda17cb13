/*
 * Kotlin no-argument function singleton that posts a sticky VIP start-finished event on the
 * default EventBus. Subscribers that register afterwards still receive it.
 */
package app.callback;

import com.galnovo.common.event.MainActivityVipV2StartFinishEvent;

import kotlin.jvm.functions.Function0;

public final class MainVipEventFunction implements Function0 {

    public static final MainVipEventFunction INSTANCE = new MainVipEventFunction();

    @Override
    public final Object invoke() {
        MainActivityVipV2StartFinishEvent event = new MainActivityVipV2StartFinishEvent();
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
        return null;
    }
}
