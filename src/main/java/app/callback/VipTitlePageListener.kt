package app.callback

import androidx.viewpager.widget.ViewPager
import com.galnovo.common.custom.edithviewpager.EdithViewPager
import com.galnovo.main.activity.VipDialogActivityV2
import kotlin.jvm.internal.Ref
import res.R

/**
 * Keeps the title pager of the VIP dialog in step with the privilege pager, as
 * VipNewTitlePageListener does for VipNewActivity. startPosition is read on every scroll.
 */
internal class VipTitlePageListener(val activity: VipDialogActivityV2,
    private val startPosition: Ref.IntRef
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val title = activity.findViewById<EdithViewPager>(R.id.vip_dialog_activity_v2_title_viewPager)
        val elementWidth = title.measuredWidth
        title.viewPager.scrollTo(
            (elementWidth * positionOffset + title.getRealPosition(position - startPosition.element) * elementWidth).toInt(), 0
        )
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
