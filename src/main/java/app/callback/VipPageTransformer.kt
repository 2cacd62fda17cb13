/*
 * Scales and fades the image at the front of each page of VipDialogActivityV2's ViewPager, based
 * on how far the page center sits from the center of the pager's client area. transformPage
 * ignores its position argument and measures the offset itself from layout, padding and scroll
 * values, then routes the page to the left, right or invisible handler. Each handler changes only
 * a first child that is an ImageView inside a ViewGroup page.
 */
package app.callback

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.galnovo.common.custom.edithviewpager.transformers.BasePageTransformer
import com.galnovo.main.activity.VipDialogActivityV2
import kotlin.math.abs
import kotlin.ranges.coerceAtLeast
import app.util2.DensityUtils

class VipPageTransformer(private val activity: VipDialogActivityV2) : BasePageTransformer() {
    private val mMinScale = 0.5f
    override fun transformPage(view: View, position: Float) {
        // Pages whose parent is not a ViewPager are left untouched.
        if (view.parent is ViewPager) {
            val parent = view.parent as ViewPager
            val clientWidth = parent.measuredWidth - parent.paddingLeft - parent.paddingRight
            val leftInScreen = view.left - parent.scrollX - parent.paddingLeft
            val centerXInViewPager = leftInScreen + view.measuredWidth / 2
            val offsetX = centerXInViewPager - clientWidth.toFloat() / 2

            // Offset of the page center relative to the client area, in half page widths
            val offsetRate = offsetX / view.measuredWidth / 2F

            when {
                offsetRate < -1 -> handleInvisiblePage(view, offsetRate)
                offsetRate <= 0 -> handleLeftPage(view, offsetRate)
                offsetRate <= 1 -> handleRightPage(view, offsetRate)
                else -> handleInvisiblePage(view, offsetRate)
            }
        }
    }

    /**
     * Pages beyond a rate of ±1 sit at the minimum scale and alpha, with the largest downward
     * shift.
     */
    override fun handleInvisiblePage(view: View?, position: Float) {
        if (view !is ViewGroup) {
            return
        }
        val child = view.getChildAt(0)
        if (child is ImageView) {
            child.scaleX = mMinScale
            child.scaleY = mMinScale
            child.alpha = mMinScale
            val dy = DensityUtils.dpToPx(activity, 76)
            child.translationY = (1 - mMinScale) * dy / 2
        }
    }

    override fun handleLeftPage(view: View?, position: Float) {
        // Scale, alpha and drop change linearly with distance and stop at 0.5: rate -0.2 gives
        // 0.8, and -0.5 or beyond gives 0.5. translationY is (1 - scale) × 76 dp / 2, which
        // reaches 19 dp at the minimum.
        val scaleFactor = mMinScale.coerceAtLeast(1 - abs(position))
        if (view !is ViewGroup) {
            return
        }
        val child = view.getChildAt(0)
        if (child is ImageView) {
            child.scaleX = scaleFactor
            child.scaleY = scaleFactor
            child.alpha = scaleFactor
            val dy = DensityUtils.dpToPx(activity, 76)

            child.translationY = (1 - scaleFactor) * dy / 2
        }

    }

    override fun handleRightPage(view: View?, position: Float) {
        // Matches handleLeftPage; abs makes the effect the same on both sides.
        val scaleFactor = mMinScale.coerceAtLeast(1 - abs(position))
        if (view !is ViewGroup) {
            return
        }
        val child = view.getChildAt(0)
        if (child is ImageView) {
            child.scaleX = scaleFactor
            child.scaleY = scaleFactor
            child.alpha = scaleFactor
            val dy = DensityUtils.dpToPx(activity, 76)
            child.translationY = (1 - scaleFactor) * dy / 2
        }
    }
}
