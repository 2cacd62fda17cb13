/*
 * Supplies a shared interpolator computing (t−1)^5+1, for example 0→0, 0.5→0.96875, 1→1.
 */
package app.res5;

import android.view.animation.Interpolator;

public class AnimationCurves {
    public static final Interpolator EASE_OUT_QUINT = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };
}
