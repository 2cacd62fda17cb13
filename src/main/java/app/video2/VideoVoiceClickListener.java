/*
 * Debounced click handler for the call choice popup. The video button starts a call of type 1 and
 * the voice button a call of type 2, both with the stored user.
 */
package app.video2;

import android.view.View;

import com.galnovo.common.bean.UserBean;
import com.galnovo.video.activity.AbsVideoPlayActivity;

import app.drawable.ViewIds;
import app.util2.DebouncedClickListener;

public class VideoVoiceClickListener extends DebouncedClickListener {

    public final AbsVideoPlayActivity activity;
    public final UserBean user;

    public VideoVoiceClickListener(AbsVideoPlayActivity activity, UserBean bean) {
        this.activity = activity;
        this.user = bean;
    }

    @Override
    public void onNoDoubleClick(View v) {

        int id = v.getId();
        if (id == ViewIds.btn_video) {
            activity.startVideoCall(user, 1);
        } else if (id == ViewIds.btn_voice) {
            activity.startVideoCall(user, 2);
        }
        // The popup is dismissed after any click, including clicks on other views that start no
        // call.
        if (activity.chooseCallPopup != null) {
            activity.chooseCallPopup.dismiss();
        }
    }

}
