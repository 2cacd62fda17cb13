/*
 * Eases with a decaying sine. x=0 gives 0 and x=1 gives about 0.999, with an overshoot above 1
 * near x=0.25.
 */
package app.match;

import android.view.animation.Interpolator;

public final class ElasticInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float x) {
        return (float) (Math.pow(2.0d, -10.0d * x) * Math.sin(
                ((((double) x) - 0.5d / 4) * 6.283185307179586d) / 0.5d)
                + 1.0d);
    }
}
