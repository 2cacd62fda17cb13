/*
 * Pauses the video activity's player, if it has one, and makes the video icon visible so the
 * screen shows the paused state. It runs from onNoDoubleClick of DebouncedClickListener and pairs
 * with PlayVideoClickListener, which reverses both steps.
 */
package app.welsario;

import android.view.View;
import android.widget.ImageView;

import com.aliyun.player.IPlayer;
import com.galnovo.common.welsario.WelsaRioVideoActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.res5.ResourceIds;
import app.util2.DebouncedClickListener;

public final class PauseVideoClickListener extends DebouncedClickListener {

    @NotNull
    public final WelsaRioVideoActivity activity;

    public PauseVideoClickListener(@NotNull WelsaRioVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * The player may still be null, and then only the icon changes. The icon shows while paused.
     */
    @Override
    public void onNoDoubleClick(@Nullable View v) {
        IPlayer iPlayer = this.activity.player;
        if (iPlayer != null) {
            iPlayer.pause();
        }
        // The icon is looked up in the activity on each click rather than cached, so it follows
        // the activity's current layout.
        ImageView videoIcon = (ImageView) this.activity.findViewById(ResourceIds.burn_after_reading_video_activity_video_icon);

        videoIcon.setVisibility(View.VISIBLE);
    }
}
