/*
 * Animates an image along a path given in screen coordinates. The image fades from fully opaque to
 * transparent over 1.5 seconds, then hides and marks itself idle so a caller can pick it up again.
 */
package com.galnovo.common.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PathMeasure;
import android.view.View;
import android.widget.ImageView;

/**
 * An image that floats along a path (in screen coordinates) and fades out; it is idle, ready for
 * reuse, when not playing.
 */
public class FloatingLightView extends ImageView {
    private static final long DURATION_MS = 1500L;
    private boolean idle = true;
    private TimeInterpolator interpolator;

    public FloatingLightView(Context context) {
        super(context);
    }

    public boolean isIdle() {
        return idle;
    }

    public void setIdle(boolean idle) {
        this.idle = idle;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void play(final PathMeasure pathMeasure) {
        // An empty leading contour (a path that starts with a move) is skipped.
        while (pathMeasure.getLength() == 0f && pathMeasure.nextContour()) {
        }
        // If every contour has zero length, length stays 0, and the update listener keeps alpha at
        // 0 instead of dividing by zero.
        final float length = pathMeasure.getLength();
        final float[] pos = new float[2];
        final int[] origin = new int[2];
        // The parent's screen position is subtracted from each path point, because setX and setY
        // position the view relative to its parent.
        if (getParent() instanceof View) {
            ((View) getParent()).getLocationOnScreen(origin);
        }
        idle = false;
        setVisibility(VISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, length);
        animator.setDuration(DURATION_MS);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float distance = (float) animation.getAnimatedValue();
                pathMeasure.getPosTan(distance, pos, null);
                // Subtracting half the width and height puts the centre of the image, not its
                // corner, on the path.
                setX(pos[0] - origin[0] - getWidth() / 2f);
                setY(pos[1] - origin[1] - getHeight() / 2f);
                // The alpha falls linearly with distance travelled. Halfway along the path it is
                // 0.5.
                setAlpha(length == 0f ? 0f : 1f - distance / length);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(INVISIBLE);
                // The view becomes idle again only here, once the animation has ended.
                idle = true;
            }
        });
        animator.start();
    }
}
