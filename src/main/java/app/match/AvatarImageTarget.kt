/*
 * Glide target that, once the avatar bitmap is ready, sets it on the host fragment's iv_avatar
 * view and plays a pop-in animation, but only when the host has an avatarUrl. The animator is
 * built on first use and cached in the host's avatarAnimator, so later loads restart that same 800
 * ms scale and fade from zero instead of creating a new one.
 */
package app.match

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Bitmap
import android.view.View
import android.view.animation.OvershootInterpolator
import com.makeramen.roundedimageview.RoundedImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import app.res3.ViewIds

class AvatarImageTarget(
    val host: MatchLoadingFragment3
) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val avatarUrl = host.avatarUrl
        // Show the loaded avatar and play a scale + fade-in animation (created once)
        if (avatarUrl != null) {
            (host.view?.findViewById<View>(ViewIds.iv_avatar) as RoundedImageView).setImageBitmap(resource)
            var animator = host.avatarAnimator
            if (animator == null) {
                val scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f)
                val scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
                val alphaHolder = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
                animator = ObjectAnimator.ofPropertyValuesHolder(
                    host.view?.findViewById<View>(ViewIds.iv_avatar),
                    scaleXHolder, scaleYHolder, alphaHolder
                )
                host.avatarAnimator = animator
                animator?.duration = 800L
                // OvershootInterpolator lets the scale briefly pass 1 before settling, which gives
                // the pop a bounce.
                animator?.interpolator = OvershootInterpolator()
            }
            animator?.start()
        }
    }
}
