package app.chat;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.util2.ScreenUtils;
import image.glide.ImageLoader2;

/**
 * Fits the cover image the way VideoSizeListener fits the surface, but scales to the screen width
 * rather than the view width.
 */
public class ImageLoadCallback implements ImageLoader2.ImageCallback {

    public final FeedVideoPlayerView player;

    // Constructor to initialize with the FeedVideoPlayerView instance.
    public ImageLoadCallback(FeedVideoPlayerView player) {
        this.player = player;
    }

    // Called when an image load has succeeded.
    @Override
    public void onLoadSucceeded(Drawable drawable) {
        // Proceed if the cover image is visible and the drawable is not null.
        if (this.player.coverImage != null && this.player.coverImage.getVisibility() == View.VISIBLE && drawable != null) {
            float resource_width = (float) drawable.getIntrinsicWidth();
            float resource_height = (float) drawable.getIntrinsicHeight();

            // Adjust layout parameters based on the aspect ratio of the drawable.
            FrameLayout.LayoutParams layoutMetrics = (FrameLayout.LayoutParams) this.player.coverImage.getLayoutParams();
            float ratio = resource_width / resource_height;
            // 9:16 aspect ratio check.
            int newCoverImageHeight = -1;

            // Determine new height of the cover image based on the aspect ratio.
            if (ratio > 0.5625f) {
                // Example: a 1000x500 cover on a 1080-px-wide screen gets a height of
                // 500*(1080/1000) = 540.
                newCoverImageHeight = (int) (resource_height * (ScreenUtils.getScreenInfo().width / resource_width));
            }

            // Re-layout happens only when the height changes.
            if (newCoverImageHeight != layoutMetrics.height) {
                layoutMetrics.height = newCoverImageHeight;
                layoutMetrics.gravity = Gravity.CENTER;
                this.player.coverImage.requestLayout();
            }

            // Set the drawable as the source of the cover image.
            this.player.coverImage.setImageDrawable(drawable);
        }
    }

    /**
     * A failed load leaves the cover unchanged.
     */
    @Override
    public void onLoadFailed() {
    }
}
