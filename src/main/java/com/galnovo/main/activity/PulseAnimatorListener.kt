package com.galnovo.main.activity

import android.animation.Animator
import android.animation.ObjectAnimator

/**
 * The same animator is restarted every time it ends, so the pulse loops, and each restart applies
 * its start delay again.
 */
class PulseAnimatorListener(
    private val animator: ObjectAnimator
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) = Unit

    override fun onAnimationEnd(animation: Animator?) {
        animator.start()
    }

    override fun onAnimationCancel(animation: Animator?) = Unit

    override fun onAnimationStart(animation: Animator?) = Unit
}
