/*
 * Receives a follow result and posts a DynamicFollowEvent with the post author's uid and that
 * result on the default EventBus. The result must be an Integer, or the cast throws.
 */
package app.dynamic;

import app.base.ResultCallback;
import org.greenrobot.eventbus.EventBus;

import com.galnovo.dynamic.activity.AbsDynamicActivity;
import com.galnovo.dynamic.bean.DynamicBean;
import com.galnovo.dynamic.event.DynamicFollowEvent;

public class DynamicFollowCallback extends ResultCallback {
    public final DynamicBean dynamic;

    public DynamicFollowCallback(AbsDynamicActivity activity, DynamicBean dynamic) {
        this.dynamic = dynamic;
    }

    @Override
    public void onResult(Object result) {
        Integer integer = (Integer) result;
        EventBus.getDefault().post(new DynamicFollowEvent(dynamic.getUid(), integer));
    }
}
