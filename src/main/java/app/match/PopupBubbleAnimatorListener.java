/*
 * Animator listener that hides the start popup bubble by setting it to GONE when the fragment's
 * animation ends. The cancel, repeat and start callbacks do nothing. Android calls onAnimationEnd
 * after onAnimationCancel, so a cancelled animation also hides the bubble.
 */
package app.match;

import android.animation.Animator;
import android.view.View;

import com.galnovo.common.custom.EdithPopupBubbleView;

import app.res3.ViewIds;

import org.jetbrains.annotations.Nullable;

public final class PopupBubbleAnimatorListener implements Animator.AnimatorListener {
    public final FastMatchEnterFragment fragment;

    public PopupBubbleAnimatorListener(FastMatchEnterFragment fastMatchEnterFragment) {
        this.fragment = fastMatchEnterFragment;
    }

    @Override
    public void onAnimationCancel(@Nullable Animator animation) {
    }

    @Override
    public void onAnimationEnd(@Nullable Animator animation) {
        View view = this.fragment.getView();
        // A null view means the fragment has no view at that moment, so there is nothing to hide.
        if (view == null) {
            return;
        }
        ((EdithPopupBubbleView) (view == null ? null : view.findViewById(
                ViewIds.fast_match_enter_fragment_match_start_popup_bubble_view))).setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(@Nullable Animator animation) {
    }

    @Override
    public void onAnimationStart(@Nullable Animator animation) {
    }
}
