/*
 * Forwards the confirmed choice of one video to MyWallChooseVideoActivity.onVideoChosen, passing
 * only its id. The dialog and content arguments are not used, and the bean is fixed when the
 * listener is built.
 */
package app.callback;

import android.app.Dialog;

import com.galnovo.common.bean.VideoBean;
import com.galnovo.common.utils.DialogUitl;
import com.galnovo.main.activity.MyWallChooseVideoActivity;

public class WallVideoChooseListener implements DialogUitl.ConfirmListener {

    public final MyWallChooseVideoActivity activity;
    public final VideoBean bean;

    public WallVideoChooseListener(MyWallChooseVideoActivity activity, VideoBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onConfirm(Dialog dialog, String content) {
        this.activity.onVideoChosen(bean.getId());
    }
}
