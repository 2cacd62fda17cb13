/*
 * Keeps the VIP title strip in step with a paging ViewPager by scrolling the strip's inner
 * viewPager to match page scroll progress.
 */
package app.callback

import androidx.viewpager.widget.ViewPager
import app.res3.ViewIds
import com.galnovo.common.custom.edithviewpager.EdithViewPager
import com.galnovo.main.activity.VipNewActivity
import kotlin.jvm.internal.Ref

internal class VipNewTitlePageListener(val activity: VipNewActivity,
    private val startPosition: Ref.IntRef
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // The scroll x is the strip width times the offset within the page, plus the real index
        // times the width. startPosition is subtracted from position before getRealPosition maps
        // it. For example, width 300, offset 0.5 and real index 2 give 150 + 600 = 750.
        val c = activity
        val elementWidth = c.findViewById<EdithViewPager>(ViewIds.vip_title_viewPager).measuredWidth
        c.findViewById<EdithViewPager>(ViewIds.vip_title_viewPager)
            .viewPager
            .scrollTo(
                (
                        elementWidth * positionOffset + c.findViewById<EdithViewPager>(ViewIds.vip_title_viewPager)
                    .getRealPosition(
                        position - startPosition.element
                    ) * elementWidth
                        ).toInt(), 0
            )
    }

    /**
     * Only scroll progress moves the strip, so page selection and scroll-state changes are
     * ignored.
     */
    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
