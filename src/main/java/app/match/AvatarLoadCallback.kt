/*
 * Shows a bitmap delivered by Glide in the owner fragment's avatar view and plays a pop-in
 * animation on it. The animator is created once and kept in the owner's loadingAnimator field, so
 * later loads restart the same animation instead of building a new one.
 */
package app.match

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Bitmap
import android.view.View
import android.view.animation.OvershootInterpolator
import app.res3.ViewIds
import com.makeramen.roundedimageview.RoundedImageView

class AvatarLoadCallback(private val owner: MatchLoadingFragment2) : com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
        owner.view!!.findViewById<RoundedImageView>(ViewIds.iv_avatar).setImageBitmap(resource)
        // Built lazily on the first load. Scale and alpha each run from 0 to 1 over 800 ms, and
        // the overshoot interpolator carries the scale briefly past 1 before it settles.
        if (owner.loadingAnimator == null) {
            val pvhX = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f)
            val pvhY = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f)
            val pvhA = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f)
            owner.loadingAnimator = ObjectAnimator.ofPropertyValuesHolder(owner.view?.findViewById<View>(ViewIds.iv_avatar), pvhX, pvhY, pvhA)
            owner.loadingAnimator?.duration = 800
            owner.loadingAnimator?.interpolator = OvershootInterpolator()
        }
        owner.loadingAnimator?.start()
    }
}
