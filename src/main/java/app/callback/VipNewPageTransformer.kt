/*
 * Scales and fades the first ImageView child of each ViewPager page by its distance from the
 * pager's centre. A centred page shows full size and neighbours shrink toward half size. The
 * offset is recomputed from layout positions instead of using the position argument, then routed
 * to the left, right or invisible handler.
 */
package app.callback

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import app.util2.DensityUtils
import com.galnovo.common.custom.edithviewpager.transformers.BasePageTransformer
import com.galnovo.main.activity.VipNewActivity
import kotlin.math.abs

class VipNewPageTransformer(private val activity: VipNewActivity) :
    BasePageTransformer() {

    /**
     * Lower bound for the scale and alpha of any page's image.
     */
    private val minScale = 0.5f
    override fun transformPage(view: View, position: Float) {
        if (view.parent is ViewPager) {
            val parent = view.parent as ViewPager
            // Page's left edge relative to the start of the visible content area.
            val currentItemPos = view.left - parent.scrollX - parent.paddingLeft
            val parentWidth =
                parent.measuredWidth - parent.paddingLeft - parent.paddingRight
            // Division runs left to right, so the centre offset is divided by twice the page
            // width. For example, a 300px page whose centre sits 300px right of the content centre
            // gives pos 0.5.
            val pos: Float =
                (currentItemPos + view.measuredWidth / 2 - parentWidth / 2f) / view.measuredWidth / 2f
            if (pos < -1) {
                handleInvisiblePage(view, pos)
            } else if (pos <= 0) {
                handleLeftPage(view, pos)
            } else if (pos <= 1) {
                handleRightPage(view, pos)
            } else {
                handleInvisiblePage(view, pos)
            }
        }
    }

    override fun handleInvisiblePage(view: View?, position: Float) {
        if (view !is ViewGroup) {
            return
        }
        val childView = view.getChildAt(0)
        if (childView is ImageView) {
            childView.scaleX = minScale
            childView.scaleY = minScale
            childView.alpha = minScale
            // Assuming the default centre pivot and a 76dp-tall image, shifting down by half the
            // lost height keeps the bottom edge fixed. For example, scale 0.5 moves the image down
            // 19dp.
            val ivHeight = DensityUtils.dp2px(activity, 76).toFloat()
            childView.translationY = (1 - minScale) * ivHeight / 2
        }
    }

    override fun handleLeftPage(view: View?, position: Float) {
        // scaleFactor is 1 - |position|, floored at 0.5; for example, -0.3 gives 0.7 and -0.8
        // gives 0.5.
        val scaleFactor = minScale.coerceAtLeast(1 - abs(position))
        if (view !is ViewGroup) {
            return
        }
        val childView = view.getChildAt(0)
        if (childView is ImageView) {
            childView.scaleX = scaleFactor
            childView.scaleY = scaleFactor
            childView.alpha = scaleFactor
            val ivHeight = DensityUtils.dp2px(activity, 76).toFloat()
            childView.translationY = (1 - scaleFactor) * ivHeight / 2
        }
    }

    override fun handleRightPage(view: View?, position: Float) {
        val scaleFactor = minScale.coerceAtLeast(1 - abs(position))
        if (view !is ViewGroup) {
            return
        }
        val childView = view.getChildAt(0)
        if (childView is ImageView) {
            childView.scaleX = scaleFactor
            childView.scaleY = scaleFactor
            childView.alpha = scaleFactor
            val ivHeight = DensityUtils.dp2px(activity, 76).toFloat()
            childView.translationY = (1 - scaleFactor) * ivHeight / 2
        }
    }
}
