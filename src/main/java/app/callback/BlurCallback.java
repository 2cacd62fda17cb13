/*
 * Shows a loaded image as the match activity's background, then replaces it with a blurred copy of
 * itself. The blur is posted to run 50 ms after the drawable is set, so it captures the view after
 * the new drawable is in place.
 */
package app.callback;

import android.graphics.drawable.Drawable;

import com.galnovo.common.custom.blurry.Blurry;
import com.galnovo.main.activity.MatchV2AnchorActivity;

import image.glide.ImageLoader2;

public class BlurCallback implements ImageLoader2.ImageCallback {

    public final MatchV2AnchorActivity activity;

    public BlurCallback(MatchV2AnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadSucceeded(Drawable drawable) {
        this.activity.backgroundImage.setImageDrawable(drawable);
        this.activity.backgroundImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Captures backgroundImage and writes the blurred result back into the same view,
                // with radius 10 and 8x downsampling done asynchronously.
                Blurry.with(activity).radius(10).sampling(8).async().capture(activity.backgroundImage).into(activity.backgroundImage);
            }
        }, 50L);
    }

    /**
     * A failed load leaves the background as it was.
     */
    @Override
    public void onLoadFailed() {

    }
}
