package app.chat;

import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.aliyun.player.IPlayer;

/**
 * For videos wider than 9:16, sets the surface height to keep the aspect ratio. Taller videos fill
 * the parent (-1).
 */
public class VideoSizeListener implements IPlayer.OnVideoSizeChangedListener {

    public final FeedVideoPlayerView player;

    // Constructor to initialize with the FeedVideoPlayerView instance.
    public VideoSizeListener(FeedVideoPlayerView player) {
        this.player = player;
    }

    // This method is invoked by the player when the size of the video changes.
    @Override
    public void onVideoSizeChanged(int width, int height) {
        FeedVideoPlayerView videoPlayer = player;
        float video_width = (float) width;
        float video_height = (float) height;

        // Check if the surface view is not null and both dimensions are greater than zero.
        if (videoPlayer.surfaceView != null && video_width > 0.0f && video_height > 0.0f) {
            FrameLayout.LayoutParams layoutMetrics = (FrameLayout.LayoutParams) videoPlayer.surfaceView.getLayoutParams();
            float ratio = video_width / video_height;

            // Videos wider than 9:16 get a height scaled to the surface width; others fill the parent.
            int newSurfaceHeight = -1;
            // Example: a 1280x720 video on a 1080-px-wide surface has ratio 1.78, so the height is
            // 1080/1280*720 = 607. A 720x1280 video has ratio exactly 0.5625 and keeps -1.
            if (ratio > 0.5625f) {
                newSurfaceHeight = (int) (videoPlayer.surfaceView.getWidth() / video_width * video_height);
            }

            // If the new height is different from the current height, update the layout parameters.
            if (newSurfaceHeight != layoutMetrics.height) {
                layoutMetrics.height = newSurfaceHeight;
                layoutMetrics.gravity = Gravity.CENTER;
                videoPlayer.surfaceView.requestLayout();
            }
        }
    }
}
