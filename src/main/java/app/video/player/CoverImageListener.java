/*
 * Sizes and shows a loaded cover image inside a video item: images wider than 9:16 get a height
 * scaled to the screen width, and taller ones fill the parent; failures are ignored.
 */
package app.video.player;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.util2.ScreenUtils;
import image.glide.ImageLoader2;

public class CoverImageListener implements ImageLoader2.ImageCallback {
    public final VideoItemView item;

    public CoverImageListener(VideoItemView videoItemView) {
        this.item = videoItemView;
    }

    @Override
    public void onLoadSucceeded(Drawable drawable) {
        if (item.coverView != null && drawable != null) {
            float w = drawable.getIntrinsicWidth();
            float h = drawable.getIntrinsicHeight();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) item.coverView.getLayoutParams();
            int targetHeight;
            // 0.5625 is 9/16. For example, a 1080x720 image (ratio 1.5) on a 1080-pixel-wide
            // screen gets 1080 / 1080 * 720 = 720; a 720x1280 image (ratio exactly 0.5625) is not
            // greater, so it fills the parent.
            if (w / h > 0.5625f) {
                targetHeight = (int) (ScreenUtils.getInstance().screenWidth / w * h);
            } else {
                targetHeight = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            // A layout pass is requested only when the height actually changes.
            if (targetHeight != params.height) {
                params.height = targetHeight;
                item.coverView.requestLayout();
            }
            item.coverView.setImageDrawable(drawable);
        }
    }

    @Override
    public void onLoadFailed() {

    }
}
