package com.galnovo.main.activity

import android.animation.Animator
import android.animation.ObjectAnimator

/**
 * The same animator is restarted every time it ends without being cancelled, so the pulse loops,
 * and each restart applies its start delay again.
 */
class PulseAnimatorListener(
    private val animator: ObjectAnimator
) : Animator.AnimatorListener {
    private var cancelled = false

    override fun onAnimationRepeat(animation: Animator?) = Unit

    override fun onAnimationEnd(animation: Animator?) {
        if (cancelled) {
            cancelled = false
            return
        }
        animator.start()
    }

    override fun onAnimationCancel(animation: Animator?) {
        cancelled = true
    }

    override fun onAnimationStart(animation: Animator?) = Unit
}
