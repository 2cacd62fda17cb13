package indicator

import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Tab indicators that move together: select(index, smooth) moves every attached MagicIndicator to
 * the tab at index, settling at once (the smooth flag asks for no animation here).
 */
class IndicatorList {
    val indicators: MutableList<MagicIndicator> = ArrayList()

    fun select(index: Int, smooth: Boolean) {
        for (indicator in indicators) {
            indicator.onPageScrollStateChanged(if (smooth) 2 else 0)
            indicator.onPageSelected(index)
            indicator.onPageScrolled(index, 0f, 0)
            indicator.onPageScrollStateChanged(0)
        }
    }
}
