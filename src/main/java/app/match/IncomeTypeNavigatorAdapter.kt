/*
 * Builds the ranking page's income-type tabs from owner.incomeTypetitles. Titles are white 12sp
 * text under a white 3dp underline. A click passes the owner, the position and 1 to
 * TabSwitchClickListener.
 */
package app.match

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import app.res3.ColorRes
import app.util2.DimenUtils

/**
 * 收益类型导航适配器
 */
class IncomeTypeNavigatorAdapter internal constructor(
    private val owner: RankingFragment2
) : net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
    override fun getCount(): Int = owner.incomeTypetitles.size

    override fun getIndicator(context: Context): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {
        val indicator = LinePagerIndicator(context)

        val lineHeight = DimenUtils.dpToPx(3)
        val lineWidth = DimenUtils.dpToPx(24)

        indicator.setLineHeight(lineHeight.toFloat())
        // The x offset equals the 24dp side padding below, so the underline is inset 24dp from
        // each tab edge and spans the text width. For example, a 100dp tab with 52dp of text gets
        // a 52dp line.
        indicator.setXOffset(lineWidth.toFloat())

        indicator.setColors(context.getColor(ColorRes.white))
        return indicator
    }

    override fun getTitleView(context: Context, position: Int): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {
        val tv = SimplePagerTitleView(context)

        // Selected and unselected colors are both white, so only the underline marks the current
        // tab.
        val selectColor = context.getColor(ColorRes.white)
        val unselectColor = context.getColor(ColorRes.white)

        tv.setSelectedColor(selectColor)
        tv.setNormalColor(unselectColor)
        tv.setText(owner.incomeTypetitles[position])
        tv.setTextSize(12f)

        val padding = DimenUtils.dpToPx(24)
        tv.setPadding(padding, 0, padding, 0)

        tv.setOnClickListener(TabSwitchClickListener(owner, position, 1))
        return tv
    }
}
