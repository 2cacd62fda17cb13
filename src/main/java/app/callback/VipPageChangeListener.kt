package app.callback

import android.widget.RadioGroup
import androidx.viewpager.widget.ViewPager
import app.res3.ViewIds
import com.galnovo.main.activity.VipDialogActivity

/**
 * Moves the VIP dialog's indicator dot with the privilege pager. The dots carry ids 10000 + index,
 * and a looping pager's position is wrapped into 0..pageCount-1.
 */
class VipPageChangeListener(private val activity: VipDialogActivity, private val pageCount: Int) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        if (pageCount <= 0) return
        activity.findViewById<RadioGroup>(ViewIds.radioGroup)?.check(10000 + position % pageCount)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
