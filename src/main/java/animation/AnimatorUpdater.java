/*
 * Forwards each value-animator frame to one of two loading views, chosen at construction. Each
 * constructor sets kind and target together, so the cast in onAnimationUpdate always matches the
 * stored object.
 */
package animation;

import android.animation.ValueAnimator;

import com.galnovo.common.custom.EdithDotLoadingView2;
import com.galnovo.common.custom.EdithGradientCircleLoadingView;

/**
 * 动画监听
 */
public final class AnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    // 0: EdithDotLoadingView2, 1: EdithGradientCircleLoadingView
    public final int kind;
    public final Object target;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Only kind 0 is matched here; every other value falls through to the gradient circle
        // view, which the second constructor relies on by setting 1.
        switch (this.kind) {
            case 0: {
                EdithDotLoadingView2.onAnimatorUpdate((EdithDotLoadingView2) this.target, animator);
                return;
            }
        }
        EdithGradientCircleLoadingView.dispatchAnimatorUpdate((EdithGradientCircleLoadingView) this.target, animator);
    }

    public AnimatorUpdater(EdithDotLoadingView2 target) {
        this.kind = 0;
        this.target = target;
    }

    public AnimatorUpdater(EdithGradientCircleLoadingView target) {
        this.kind = 1;
        this.target = target;
    }
}
