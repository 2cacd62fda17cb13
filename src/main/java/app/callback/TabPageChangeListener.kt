package app.callback

import android.widget.RadioGroup
import androidx.viewpager.widget.ViewPager

/**
 * Checks the indicator of the selected page of the emoji pager; the indicators carry ids
 * 10000 + page index.
 */
class TabPageChangeListener(private val radioGroup: RadioGroup) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        radioGroup.check(10000 + position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
