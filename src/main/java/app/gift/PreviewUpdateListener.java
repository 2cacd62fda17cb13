/*
 * Per-frame update for the preview's opening animation, driven by an animated value from 0 to 1.
 */
package app.gift;

import android.animation.ValueAnimator;

public class PreviewUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ImagePreviewPopup preview;

    public PreviewUpdateListener(ImagePreviewPopup preview) {
        this.preview = preview;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // Example: startX 100, endX 50 and value 0.5 give 125; scale runs from 1 to scaleFactor,
        // so scaleFactor 3 at 0.5 gives 2.
        preview.cover.setTranslationX(preview.startX + value * preview.endX);
        preview.cover.setTranslationY(preview.startY + value * preview.endY);
        preview.cover.setScaleX(1 + value * (preview.scaleFactor - 1));
        preview.cover.setScaleY(1 + value * (preview.scaleFactor - 1));
        preview.background.setAlpha(value);
    }
}
