/*
 * Runnable that TopUpSuccessDialog posts to either animate itself in or dismiss itself, depending
 * on the mode chosen when the task is built.
 */
package ui.dialog

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import app.anim.AlphaInterpolator

class RootAnimationTask(val host: TopUpSuccessDialog, val mode: Int) : Runnable {
    override fun run() {
        // Mode 0 animates the dialog root in; any other mode dismisses the dialog.
        when (mode) {
            0 -> {
                host.apply {
                    // A single animator runs scale on both axes and alpha from 0 to 1 together, so
                    // the root grows from nothing while fading in over 500 ms.
                    val holderX = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f)
                    val holderY = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f)
                    val holderAlpha = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f)
                    ObjectAnimator.ofPropertyValuesHolder(root, holderX, holderY, holderAlpha)
                        .apply {
                            duration = 500L
                            interpolator = AlphaInterpolator()
                            start()
                        }
                }
            }

            else -> host.dismiss()
        }
    }
}
