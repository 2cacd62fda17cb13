package app.anim;

import android.view.animation.Interpolator;

/** Ease-out for the fade and pop-in animations: fast at the start, slowing to the end (1 - (1 - x)^2). */
public final class AlphaInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float x) {
        return 1.0f - (1.0f - x) * (1.0f - x);
    }
}
