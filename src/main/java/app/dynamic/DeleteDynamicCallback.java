/*
 * Handles the reply to a delete-post request. On code 0 it posts a DynamicDelEvent with the post's
 * id on the default EventBus. In every case it shows the server message as a toast.
 */
package app.dynamic;

import app.util2.ToastUtil;
import org.greenrobot.eventbus.EventBus;

import com.galnovo.common.http.HttpCallback;
import com.galnovo.dynamic.activity.AbsDynamicActivity;
import com.galnovo.dynamic.bean.DynamicBean;
import com.galnovo.dynamic.event.DynamicDelEvent;

public class DeleteDynamicCallback extends HttpCallback {
    public final DynamicBean dynamic;

    public DeleteDynamicCallback(AbsDynamicActivity activity, DynamicBean dynamic) {
        this.dynamic = dynamic;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        if (code == 0) {
            EventBus.getDefault().post(new DynamicDelEvent(dynamic.getId()));
        }
        ToastUtil.show(msg);
    }
}
