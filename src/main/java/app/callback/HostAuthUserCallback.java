/*
 * Fills the host auth status screen with the current user's id once the user record loads. It also
 * wires the copy button to an ActionClickListener built from the same record. A null result leaves
 * both views untouched.
 */
package app.callback;

import android.widget.Button;

import app.base.ResultCallback;
import app.res3.ViewIds;
import com.galnovo.common.widget.roundwidget.OhRoundTextView;
import com.galnovo.main.activity.HostAuthStatusActivity;
import com.galnovo.main.bean.MainMeUserBean;

public final class HostAuthUserCallback extends ResultCallback<MainMeUserBean> {

    private final HostAuthStatusActivity activity;

    public HostAuthUserCallback(HostAuthStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(MainMeUserBean result) {
        MainMeUserBean meUserBean = result;
        if (meUserBean != null) {
            // Views are looked up on each result, so the activity's layout must already be set.
            OhRoundTextView userId = activity.findViewById(ViewIds.tv_user_id);
            userId.setText(meUserBean.getId());

            Button copyUserId = activity.findViewById(ViewIds.btn_id_copy);
            copyUserId.setOnClickListener(new ActionClickListener(meUserBean, activity));
        }
    }
}
