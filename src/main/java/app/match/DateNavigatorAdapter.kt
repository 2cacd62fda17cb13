/*
 * Builds the ranking page's date tabs from owner.dateTitles. A filled pill in the global color
 * sits behind the selected title, and titles are white when selected and global-colored otherwise.
 * A click passes the owner, the position and 2 to TabSwitchClickListener.
 */
package app.match

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import app.res3.ColorRes
import app.res3.DimenRes
import app.util2.DimenUtils

/**
 * 排行榜 - 日期导航适配器
 */
class DateNavigatorAdapter internal constructor(
    private val owner: RankingFragment2
) : net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

    override fun getCount(): Int = owner.dateTitles.size

    override fun getIndicator(context: Context): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {
        val indicator = LinePagerIndicator(context)

        val lineHeight = context.resources.getDimension(DimenRes.ranking_navigator_height)
        val yOffset = DimenUtils.dpToPx(3)

        // The pill is inset 3dp on every side: its height is the navigator height minus 6dp, and
        // the x and y offsets are 3dp. For example, a 40dp navigator gives a 34dp pill with a 3dp
        // corner radius.
        indicator.setLineHeight(lineHeight - 2 * yOffset)
        indicator.setRoundRadius(DimenUtils.dpToPx(3).toFloat())
        indicator.setXOffset(yOffset.toFloat())
        indicator.setYOffset(yOffset.toFloat())

        indicator.setColors(context.getColor(ColorRes.global))
        return indicator
    }

    override fun getTitleView(context: Context, position: Int): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {
        val tv = SimplePagerTitleView(context)

        val selectColor = context.getColor(ColorRes.white)
        val unselectColor = context.getColor(ColorRes.global)

        tv.setSelectedColor(selectColor)
        tv.setNormalColor(unselectColor)
        tv.setText(owner.dateTitles[position])
        tv.setTextSize(14f)

        // The 20dp side padding sets the tab width, and so the pill width.
        val padding = DimenUtils.dpToPx(20)
        tv.setPadding(padding, 0, padding, 0)

        tv.setOnClickListener(TabSwitchClickListener(owner, position, 2))
        return tv
    }
}
