/*
 * Swaps a FreeVideoActivity's thumbnail for its video surface once the player signals that
 * rendering has begun.
 */
package player.video;

import android.view.View;

import com.aliyun.player.IPlayer;
import com.galnovo.common.free.FreeVideoActivity;

public class VideoRenderingListener implements IPlayer.OnRenderingStartListener {
    public final FreeVideoActivity activity;

    public VideoRenderingListener(final FreeVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRenderingStart() {
        // GONE, unlike INVISIBLE, also releases the thumbnail's layout space.
        activity.thumbView.setVisibility(View.GONE);
        activity.videoSurface.setVisibility(View.VISIBLE);
    }
}
