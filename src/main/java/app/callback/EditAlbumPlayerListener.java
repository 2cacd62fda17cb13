package app.callback;

import android.view.View;
import android.widget.ImageView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.galnovo.main.activity.EditAlbumActivity;

import app.res3.ViewIds;

/**
 * Player events of the album video preview. type tells which event the instance was registered
 * for (0 state, 1 error, 2 info, 3 first frame, 4 completion). State 1 (initialized) starts the
 * clock the buffering reports read; completion marks the video as played through, so the next
 * press restarts it from 0, and shows the play icon again, as an error does.
 */
public final class EditAlbumPlayerListener implements IPlayer.OnStateChangedListener, IPlayer.OnErrorListener,
        IPlayer.OnInfoListener, IPlayer.OnRenderingStartListener, IPlayer.OnCompletionListener {
    public final EditAlbumActivity activity;
    public final int type;

    public EditAlbumPlayerListener(EditAlbumActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onStateChanged(int newState) {
        if (newState == 1) {
            activity.lastTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        showPlayIcon();
    }

    @Override
    public void onInfo(InfoBean infoBean) {
    }

    @Override
    public void onRenderingStart() {
    }

    @Override
    public void onCompletion() {
        activity.isPrepared = true;
        showPlayIcon();
    }

    private void showPlayIcon() {
        ImageView icon = activity.findViewById(ViewIds.iv_video);
        if (icon != null) {
            icon.setVisibility(View.VISIBLE);
        }
    }
}
